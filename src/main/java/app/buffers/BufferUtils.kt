package app.buffers

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.MappedByteBuffer

/** Maps a font file into memory (AndroidX core's TypefaceCompatUtil.mmap); null when it can't. */
object BufferUtils {
    @JvmStatic
    @Suppress("RestrictedApi")
    fun mapFile(context: Context, uri: Uri): MappedByteBuffer? =
        TypefaceCompatUtil.mmap(context, null, uri) as MappedByteBuffer?
}
