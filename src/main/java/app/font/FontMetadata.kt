package app.font

import java.nio.ByteBuffer

/**
 * EmojiCompat's emoji metadata list under the app's name: the font's metadata table, read by
 * readFontMetadata, as its little-endian buffer and the table's and vtable's places in it.
 */
class FontMetadata {
    var buffer: ByteBuffer? = null
    var tablePosition: Int = 0
    var vtableStart: Int = 0
    var vtableSize: Int = 0
}
