package items

// The colour model, written once in app.model.
typealias ColorItem = app.model.ColorItem
