package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.google.android.gms.internal.play_billing.B_2
import java.util.concurrent.Executor

/**
 * Emoji metadata from a downloadable font (emoji2's FontRequestMetadataLoader): request names the
 * font at its provider; with none (no font provider on this device) a load reports the failure.
 * callback is the loader's owner, told under lock; clearRequest drops it.
 */
class FontMetadataLoader(context: Context, val request: FontRequest? = null) : MetadataLoader {
    val context: Context = context.applicationContext ?: context
    val lock = Any()
    var executor: Executor? = null
    var callback: B_2? = null

    override fun load(callback: LoaderCallback) {
        synchronized(lock) {
            this.callback = callback.callback
        }
        if (request == null) {
            callback.onFailed(IllegalStateException("No emoji font provider on this device."))
            clearRequest()
        }
    }

    /** The font's file at its provider; a failed fetch throws. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val fontRequest = request ?: throw RuntimeException("fetchFonts failed (no font provider)")
        val result = FontsContractCompat.fetchFonts(context, null, fontRequest)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    fun clearRequest() {
        synchronized(lock) {
            callback = null
        }
    }
}
