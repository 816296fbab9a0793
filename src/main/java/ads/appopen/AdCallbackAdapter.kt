package ads.appopen

/** The open ad's paid-event listener, under the name its load callbacks use. */
typealias AdCallbackAdapter = AdPaidEventListener
