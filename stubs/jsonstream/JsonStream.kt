// Gson's JSON stream reader and writer under the names the app's JSON binder uses: the served Gson
// 2.11 classes, with their lenient and htmlSafe switches as properties.
package jsonstream

import java.io.Reader
import java.io.Writer

class JsonReader(reader: Reader) : com.google.gson.stream.JsonReader(reader) {
    var lenient: Boolean
        @JvmName("lenient") get() = isLenient
        @JvmName("lenient") set(value) = setLenient(value)
}

class JsonWriter(writer: Writer) : com.google.gson.stream.JsonWriter(writer) {
    var lenient: Boolean
        @JvmName("lenient") get() = isLenient
        @JvmName("lenient") set(value) = setLenient(value)
    var htmlSafe: Boolean
        @JvmName("htmlSafe") get() = isHtmlSafe
        @JvmName("htmlSafe") set(value) = setHtmlSafe(value)
}
