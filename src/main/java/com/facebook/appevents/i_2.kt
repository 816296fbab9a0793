package com.facebook.appevents

import android.util.Log

/** The ad module's debug log (not Facebook's, whatever the package says). */
object i_2 {
    @JvmStatic
    fun m(message: String) {
        Log.d("AdLibrary", message)
    }

    @JvmStatic
    fun E(message: String) {
        Log.e("AdLibrary", message)
    }
}
