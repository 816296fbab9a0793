package app.calendar.prompt

/** A dialog with one checkbox; checked follows the box (CheckedChangeListener kind 2). */
class CheckboxDialog {
    var checked = false
}
