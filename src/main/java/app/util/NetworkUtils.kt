package app.util

import android.content.Context
import android.graphics.Typeface

object NetworkUtils {
    /**
     * The typeface of the update dialog's buttons: the system default, as no font of its own ships.
     */
    @JvmStatic
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
