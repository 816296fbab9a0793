package app.ui.callbacks

// The folder listing's callbacks (kind 6: a folder read through the system's folder access),
// written once as BillingCallbackLambda.
typealias SwitchCallback = BillingCallbackLambda
