package app.fragments

/** A week view's pages holder: the vertical scroll its pages share. */
interface ScrollHolder {
    val savedScrollY: Int
}

/** A week view's page: its hours scroll in [scrollView]. */
interface ScrollPage {
    val scrollView: Any?
}
