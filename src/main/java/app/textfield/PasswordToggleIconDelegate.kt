package app.textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/** Material's password end icon for a text field: a tap shows or masks the text (ViewClickListener kind 5); the icon is checked while masked. */
class PasswordToggleIconDelegate(val editText: EditText?, val iconView: ImageView?) {
    fun updateIconState() {
        iconView?.isActivated = editText?.transformationMethod is PasswordTransformationMethod
    }
}
