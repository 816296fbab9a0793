package app.widget

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.models.EventType
import com.ralrazo.event.planner.reminder.databases.EventsDatabase

// The event_types reads and writes that the editors call on the events helper. Type 1 is the
// default type: it is never deleted, and the events of a type deleted with its events kept move to it.

private fun EventQuery.db() = EventsDatabase.getInstance(context).openHelper.writableDatabase

private fun readTypes(c: Cursor): ArrayList<EventType> {
    val list = ArrayList<EventType>()
    c.use {
        while (it.moveToNext()) {
            list.add(
                EventType(
                    it.getLong(it.getColumnIndexOrThrow("id")), it.getString(it.getColumnIndexOrThrow("title")),
                    it.getInt(it.getColumnIndexOrThrow("color")), it.getInt(it.getColumnIndexOrThrow("caldav_calendar_id")),
                    it.getString(it.getColumnIndexOrThrow("caldav_display_name")), it.getString(it.getColumnIndexOrThrow("caldav_email")),
                    it.getInt(it.getColumnIndexOrThrow("type"))
                )
            )
        }
    }
    return list
}

/** All event types, by title. */
fun EventQuery.getEventTypesSync(): ArrayList<EventType> =
    readTypes(db().query("SELECT * FROM event_types ORDER BY title COLLATE NOCASE ASC", arrayOf<Any?>()))

fun EventQuery.getEventTypeWithId(id: Long): EventType? =
    readTypes(db().query("SELECT * FROM event_types WHERE id = ?", arrayOf<Any?>(id))).firstOrNull()

/** The id of the type with this title (any case), -1 when none. */
fun EventQuery.getEventTypeIdWithTitle(title: String): Long =
    readTypes(db().query("SELECT * FROM event_types WHERE title = ? COLLATE NOCASE", arrayOf<Any?>(title))).firstOrNull()?.id ?: -1L

/** The id of the type of this class (type column), -1 when none. */
fun EventQuery.getEventTypeIdWithClass(classId: Int): Long =
    readTypes(db().query("SELECT * FROM event_types WHERE type = ?", arrayOf<Any?>(classId))).firstOrNull()?.id ?: -1L

/** Writes the type (a new row when its id is null) and returns its id, -1 when the write failed. */
fun EventQuery.insertOrUpdateEventType(eventType: EventType): Long {
    val values = ContentValues().apply {
        if (eventType.id != null) put("id", eventType.id)
        put("title", eventType.title)
        put("color", eventType.color)
        put("caldav_calendar_id", eventType.caldavCalendarId)
        put("caldav_display_name", eventType.caldavDisplayName)
        put("caldav_email", eventType.caldavEmail)
        put("type", eventType.type)
    }
    return db().insert("event_types", SQLiteDatabase.CONFLICT_REPLACE, values)
}

/** Deletes the types but the default one; their events are deleted too, or moved to the default type. */
fun EventQuery.deleteEventTypes(eventTypes: List<EventType>, deleteEvents: Boolean) {
    val db = db()
    for (type in eventTypes) {
        val id = type.id ?: continue
        if (id == DEFAULT_EVENT_TYPE_ID) continue
        if (deleteEvents) {
            db.execSQL("DELETE FROM events WHERE event_type = ?", arrayOf<Any?>(id))
        } else {
            db.execSQL("UPDATE events SET event_type = ? WHERE event_type = ?", arrayOf<Any?>(DEFAULT_EVENT_TYPE_ID, id))
        }
        db.execSQL("DELETE FROM event_types WHERE id = ?", arrayOf<Any?>(id))
    }
}

const val DEFAULT_EVENT_TYPE_ID = 1L
