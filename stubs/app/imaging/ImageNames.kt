// Stand-ins for Glide's InputStreamRewinder internals: the image reader it implements and its
// buffered stream (mark limit and buffer exposed).
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import java.io.BufferedInputStream
import java.io.InputStream

interface ImageStreamReader {
    fun decodeImage(options: BitmapFactory.Options?): Bitmap?

    fun getImageOrientation(): Int

    fun getImageType(): ImageHeaderParser.ImageType

    fun rewind()
}

class BufferedImageStream(input: InputStream) : BufferedInputStream(input) {
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    val buffer: ByteArray
        get() = buf
}
