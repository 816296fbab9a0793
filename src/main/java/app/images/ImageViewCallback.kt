package app.images

/** Shows the target's pending picture in its view. */
class ImageViewCallback(private val target: ImageViewTarget) : Runnable {
    override fun run() {
        target.pending?.let { target.view.setImageDrawable(it) }
    }
}
