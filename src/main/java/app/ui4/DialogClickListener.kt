/*
 * Runs the callback on every click, whatever the type or the button pressed.
 */
package app.ui4

import android.content.DialogInterface

class DialogClickListener(
    private val callback: () -> Any?,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
