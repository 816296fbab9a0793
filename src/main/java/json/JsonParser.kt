package json

import com.google.gson.Gson

/**
 * Reads JSON text into a model class; empty text (an unset remote key) gives the model's defaults.
 */
class JsonParser {
    private val gson = Gson()

    fun <T> parse(type: Class<T>, json: String): T = gson.fromJson(json, type) ?: type.getDeclaredConstructor().newInstance()

    companion object {
        val instance = JsonParser()
    }
}
