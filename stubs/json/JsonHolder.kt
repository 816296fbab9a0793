// The app's name for its shared JSON parser, handed on to Gson: parser.fromJson(type, json) reads
// json as an object of type.
package json

import com.google.gson.Gson

object JsonHolder {
    @JvmField
    val parser = Parser(Gson())

    class Parser(private val gson: Gson) {
        fun fromJson(type: Class<*>, json: String): Any? = gson.fromJson(json, type)
    }
}
