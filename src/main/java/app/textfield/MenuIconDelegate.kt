package app.textfield

import android.widget.AutoCompleteTextView

/** Material's drop-down end icon for a text field: a tap opens the list, or closes it when open (ViewClickListener kind 4). */
class MenuIconDelegate(val autoCompleteTextView: AutoCompleteTextView?) {
    fun onIconClick() {
        val field = autoCompleteTextView ?: return
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
