package app.events

import app.models.ContactEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Turns the events table's list columns to and from the JSON text that EventInsertionAdapter writes. */
class Converters {
    val serializer = Gson()

    fun toRepetitionExceptions(value: String?): ArrayList<String> =
        serializer.fromJson(value, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()

    fun toAttendees(value: String?): ArrayList<ContactEntry> =
        serializer.fromJson(value, object : TypeToken<ArrayList<ContactEntry>>() {}.type) ?: ArrayList()
}
