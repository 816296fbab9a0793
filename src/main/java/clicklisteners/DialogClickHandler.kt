package clicklisteners

// A dialog button's action, written once as SelectionClickListener (kind 14: the app's settings
// page; kind 15: the store page, or the more-apps link when the store can't be opened).
typealias DialogClickHandler = app.calendar.prompt.SelectionClickListener
