package json

import com.google.gson.Gson

/**
 * Reads JSON text into a model class.
 */
class JsonParser {
    private val gson = Gson()

    fun <T> parse(type: Class<T>, json: String): T = gson.fromJson(json, type)

    companion object {
        val instance = JsonParser()
    }
}
