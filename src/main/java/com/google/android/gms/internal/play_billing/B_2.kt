// The app's colour, text and drawable helpers, filed under a Play Billing internal name (B_2);
// its instance is also the emoji metadata loader's callback.
package com.google.android.gms.internal.play_billing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Locale

open class B_2 {
    /**
     * The emoji metadata load failed (emoji2's MetadataRepoLoaderCallback.onFailed); the loader's
     * owner overrides it.
     */
    open fun l(throwable: Throwable) {
    }

    /** The emoji metadata loaded (MetadataRepoLoaderCallback.onLoaded); the loader's owner overrides it. */
    open fun m(metadata: com.google.android.gms.internal.ads.je) {
    }

    companion object {
        /** The colour with its alpha scaled by factor. */
        @JvmStatic
        fun a(factor: Float, color: Int): Int =
            Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color))

        /** Two digits, zero-padded. */
        @JvmStatic
        fun d(value: Int): String = String.format(Locale.US, "%02d", value)

        /** A readable text colour on the given background: dark on light, white on dark. */
        @JvmStatic
        fun e(color: Int): Int {
            val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
            return if (luminance > 0.5) Color.parseColor("#333333") else Color.WHITE
        }

        @JvmStatic
        fun g(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
    }
}
