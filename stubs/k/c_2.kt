package k

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Stand-in for AppCompat's AlertController.AlertParams (the builder's P, obfuscated k.c): [a] is
 * the context, [k] and [l] the neutral button's text and listener, written through to the builder.
 */
class c_2(private val builder: AlertDialog.Builder) {
    val a: Context get() = builder.context

    var k: CharSequence? = null
        set(value) {
            field = value
            builder.setNeutralButton(value, l)
        }

    var l: DialogInterface.OnClickListener? = null
        set(value) {
            field = value
            builder.setNeutralButton(k, value)
        }
}

/** The builder's parameters (AlertDialog.Builder.P). */
val AlertDialog.Builder.c: c_2
    get() = c_2(this)
