package utils

// The dialog helpers, written once in app.common.
typealias DialogUtils = app.common.DialogUtils
