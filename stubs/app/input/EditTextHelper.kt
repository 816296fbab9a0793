// Stand-in for the Facebook SDK's codeless text-field tracking as the app names it: the fields
// handed to it are kept; nothing is sent.
package app.input

import android.widget.EditText
import java.lang.ref.WeakReference

class EditTextHelper {
    val tracked = ArrayList<WeakReference<EditText>>()

    fun trackEditText(editText: EditText) {
        tracked.add(WeakReference(editText))
    }
}
