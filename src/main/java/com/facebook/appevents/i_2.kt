package com.facebook.appevents

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File

/** The ad module's debug log (not Facebook's, whatever the package says), and a file's Uri for writing. */
object i_2 {
    @JvmStatic
    fun m(message: String) {
        Log.d("AdLibrary", message)
    }

    @JvmStatic
    fun E(message: String) {
        Log.e("AdLibrary", message)
    }

    /** The file's Uri, its folder made first, as the content resolver opens it. */
    @JvmStatic
    fun C(context: Context, file: File): Uri {
        file.parentFile?.mkdirs()
        return Uri.fromFile(file)
    }
}
