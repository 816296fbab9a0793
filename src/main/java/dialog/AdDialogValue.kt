package dialog

/** The interstitial's loading-dialog setting, an Int like the other full-screen dialog values. */
typealias AdDialogValue = Int
