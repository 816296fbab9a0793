package widget

// The custom repeat interval dialog, written as dialogs.DialogHolder.
typealias ButtonClickListener = dialogs.DialogHolder
