/*
 * Turns font-provider results into a Typeface through TypefaceCompat, and keeps one shared helper
 * instance for all callers.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds typefaces from font-provider results (AndroidX core's TypefaceCompat). */
class TypefaceHelper {
    /**
     * The cancellation signal is null, so this load cannot be cancelled once started.
     */
    @Suppress("RestrictedApi")
    fun create(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField
        val instance = TypefaceHelper()
    }
}
