package ads.openad

/** The ad module's one session object, under this package's name. */
typealias AdSessionState = session.AdSessionState
