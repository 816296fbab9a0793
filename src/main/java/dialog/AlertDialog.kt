package dialog

// AppCompat's alert dialog under the name the crash screen imports.
typealias AlertDialog = androidx.appcompat.app.AlertDialog
