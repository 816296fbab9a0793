// Stand-in for Glide's image-header stream reader: hands out the next stream, or null.
package app.streams

import java.io.InputStream

interface StreamSource {
    fun next(): InputStream?
}
