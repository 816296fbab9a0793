package app.emoji

import android.content.Context
import java.util.concurrent.Executor

/**
 * Emoji metadata from a downloadable font (emoji2's FontRequestMetadataLoader). The machine has
 * no font provider, so a load reports the failure.
 */
class FontMetadataLoader(val context: Context) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: LoaderCallback) {
        callback.onFailed(IllegalStateException("No emoji font provider on this device."))
    }
}
