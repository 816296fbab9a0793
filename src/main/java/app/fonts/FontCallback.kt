package app.fonts

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** androidx.core's font callback; deliverTypeface hands a loaded font to it on the caller's thread. */
abstract class FontCallback : ResourcesCompat.FontCallback() {
    fun deliverTypeface(typeface: Typeface) = onFontRetrieved(typeface)
}
