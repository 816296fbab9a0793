// An app extension under the obfuscated name its callers use: g is an EditText's text, trimmed
// (the value of a typed field); e stands for the Facebook SDK's current access token, none here
// as there is no sign-in.
package com.bumptech.glide

import android.widget.EditText

object d_2 {
    @JvmStatic
    fun g(editText: EditText): String = editText.text.toString().trim()

    @JvmStatic
    fun e(): Any? = null
}
