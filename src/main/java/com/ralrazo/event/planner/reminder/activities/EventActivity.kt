/*
 * Edits one calendar event. onCreate wires every control, loads the event types (and, for an id,
 * the stored event) on a background thread, and hands them to gotEvent on the UI thread to fill
 * the screen. The pickers change state kept in this activity's fields (times, zone, repetition,
 * reminders, type, colour) and redraw through updateTexts or updateEventType. collectEvent turns
 * that state into a DetailedItem, which saveEvent stores and schedules reminders for.
 * deleteOccurrences removes one occurrence, the later ones or the whole event, then reschedules or
 * cancels its reminders. Both save and delete end with RESULT_OK and finish.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.binding.EventBinding
import app.calendar.EventReminders
import app.data.AppDataStore
import app.dialog.ColorPickerDialog
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.events.EventActionDialog
import app.attendees.EventItem
import app.models.CalendarInfo
import app.models.ContactEntry
import app.models.EventType
import app.types.Dispatcher
import app.ui.callbacks.ColorSelectedCallback
import app.ui.callbacks.EventReminderClickListener
import app.ui.callbacks2.InsertEventAction
import app.ui.callbacks.DelayedRefreshBase
import app.widget.EventQuery.Companion.REGULAR_EVENT_TYPE_ID
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.R
import models.DetailedItem
import pickers.EndDatePicker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The event editor: a new event (no "event_id" extra; "new_event_start_ts" sets its start) or a
 * stored one ("event_id", and "event_occurrence_ts" for the occurrence shown). Title, place,
 * description, times, all day, repetition and its end, three reminders, type, colour and
 * attendees; save, and delete (one occurrence, this and the following, or all of a repeating one).
 */
class EventActivity : DelayedRefreshBase() {
    lateinit var binding: EventBinding
    lateinit var mEvent: DetailedItem
    /**
     * The start of the occurrence the screen was opened at, in seconds. It is 0 for a new event or
     * one opened at the event itself. Stored times are seconds; Joda DateTime uses milliseconds,
     * hence the * 1000 and / 1000 conversions below.
     */
    var timestamp = 0L
    var eventTypeId = REGULAR_EVENT_TYPE_ID
    var eventTypes = ArrayList<EventType>()
    var attendees = ArrayList<ContactEntry>()
    var selectedAttendees = ArrayList<ContactEntry>()
    var availableContacts = ArrayList<ContactEntry>()
    /**
     * 0 means the event is kept on the device only. Attendee views are shown only when this is
     * non-zero.
     */
    var calendarId = 0
    /**
     * 0 means the event has no colour of its own and shows its type's colour.
     */
    var mEventColor = 0
    /**
     * This is the next full hour from now. At 14:25 the start is 15:00 and mEnd is 16:00.
     */
    var mStart: DateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
    var mEnd: DateTime = mStart.plusHours(1)
    var eventTimeZone: String = DateTimeZone.getDefault().id
    var repeatInterval = 0
    var repeatLimit = 0L
    /**
     * -1 means no reminder. Each of these setters redraws the three reminder texts.
     */
    var reminder1Minutes = -1
        set(value) { field = value; updateReminderTexts() }
    var reminder2Minutes = -1
        set(value) { field = value; updateReminderTexts() }
    var reminder3Minutes = -1
        set(value) { field = value; updateReminderTexts() }
    var reminder1Type = 0
    var reminder2Type = 0
    var reminder3Type = 0
    /**
     * The empty e-mail fields added by addAttendee(null). collectEvent reads them at save time.
     */
    private val attendeeFields = ArrayList<EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val eventId = intent.getLongExtra(EventReminders.EVENT_ID, 0L)
        timestamp = intent.getLongExtra(EventReminders.EVENT_OCCURRENCE_TS, 0L)
        val newStart = intent.getLongExtra("new_event_start_ts", 0L)
        if (newStart != 0L) {
            // The extra is in seconds. The end is the configured default_duration in minutes
            // later, or the start itself when that preference is unset.
            mStart = DateTime(newStart * 1000)
            mEnd = mStart.plusMinutes(AppDataStore.getConfig(this).prefs.getInt("default_duration", 0))
        }
        binding.eventReminder1.setOnClickListener(EventReminderClickListener(this, binding, 0))
        binding.eventReminder2.setOnClickListener(EventReminderClickListener(this, binding, 1))
        binding.eventReminder3.setOnClickListener(EventReminderClickListener(this, binding, 2))
        binding.eventStartDate.setOnClickListener { pickDate(true) }
        binding.eventEndDate.setOnClickListener { pickDate(false) }
        binding.eventStartTime.setOnClickListener { pickTime(true) }
        binding.eventEndTime.setOnClickListener { pickTime(false) }
        binding.eventAllDay.setOnCheckedChangeListener { _, checked -> onCheckedStateChanged(checked) }
        binding.eventTimeZone.visibility = if (AppDataStore.getConfig(this).prefs.getBoolean("allow_changing_time_zones", false)) android.view.View.VISIBLE else android.view.View.GONE
        binding.eventTimeZone.setOnClickListener { startActivityForResult(Intent(this, SelectTimeZoneActivity::class.java), PICK_TIME_ZONE) }
        binding.eventRepetitionHolder.setOnClickListener { showRepetitionPicker() }
        binding.eventRepetitionLimit.setOnClickListener { pickRepeatLimit() }
        binding.eventTypeHolder.setOnClickListener { showEventTypePicker() }
        binding.eventColorHolder.setOnClickListener { showEventColorPicker() }
        binding.eventSave.setOnClickListener { saveEvent() }
        binding.eventDelete.setOnClickListener { deleteEvent() }
        // The database is read off the main thread, and the results are applied on the UI thread
        // because they touch views.
        Dispatcher.execute {
            val helper = AppDataStore.eventsHelper(this)
            val types = helper.getEventTypes()
            val event = if (eventId != 0L) helper.eventsDao.getEvent(eventId) else null
            runOnUiThread {
                // An id was passed but no such event exists, so the screen reports an error and
                // closes.
                if (eventId != 0L && event == null) {
                    Toast.makeText(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    eventTypes = types
                    // This is the type saved by the last saveEvent. The default of -1 picks no
                    // type unless one has that id.
                    gotEvent(event, types.firstOrNull { it.id == AppDataStore.getConfig(this).prefs.getLong(LAST_EVENT_TYPE_ID, -1L) })
                }
            }
        }
    }

    /** Fills the screen from the stored event, or from the defaults for a new one. */
    fun gotEvent(event: DetailedItem?, lastType: EventType? = null) {
        val config = AppDataStore.getConfig(this)
        mEvent = event ?: DetailedItem(null)
        if (event != null) {
            // The stored length is kept, so an occurrence shows the same span. For a 3600 s event
            // opened at occurrence T, mStart is T and mEnd is T + 3600 s, both in the event's own
            // zone.
            val duration = event.endTs - event.startTs
            eventTimeZone = event.timeZoneId()
            mStart = DateTime((if (timestamp != 0L) timestamp else event.startTs) * 1000, DateTimeZone.forID(eventTimeZone))
            mEnd = mStart.plusSeconds(duration.toInt())
            binding.eventTitle.setText(event.title)
            binding.eventLocation.setText(event.location)
            binding.eventDescription.setText(event.description)
            binding.eventAllDay.isChecked = event.isAllDay()
            eventTypeId = event.eventType
            mEventColor = event.color
            calendarId = event.calendarId()
            repeatInterval = event.repeatInterval
            repeatLimit = event.repeatLimit
            reminder1Type = event.reminder1Type
            reminder2Type = event.reminder2Type
            reminder3Type = event.reminder3Type
            // These go through the reminder setters, so the texts refresh as each is set.
            reminder1Minutes = event.reminder1Minutes
            reminder2Minutes = event.reminder2Minutes
            reminder3Minutes = event.reminder3Minutes
            attendees = ArrayList(event.attendees)
            // Each attendee is shown and copied into selectedAttendees, which collectEvent saves.
            attendees.forEach { addAttendee(it) }
        } else {
            // The default type when one is set, else the one last used.
            eventTypeId = if (config.defaultEventTypeId != -1L) config.defaultEventTypeId else lastType?.id ?: eventTypeId
            reminder1Minutes = config.defaultReminder1
            reminder2Minutes = config.defaultReminder2
            reminder3Minutes = config.defaultReminder3
        }
        // One empty e-mail field always follows the loaded attendees, for a new or a stored event.
        addAttendee(null)
        // A new event has nothing to delete yet.
        binding.eventDelete.isEnabled = event != null
        updateTexts()
        updateEventType()
    }

    /** Shows an attendee; null adds an empty field to type one more e-mail in. */
    fun addAttendee(contact: ContactEntry?) {
        if (contact != null) {
            selectedAttendees.add(contact)
            binding.eventAttendeesHolder.addView(TextView(this).apply { text = contact.name.ifEmpty { contact.email } })
        } else {
            val field = EditText(this).apply { hint = "e-mail" }
            attendeeFields.add(field)
            binding.eventAttendeesHolder.addView(field)
        }
    }

    /** The reminder picker, in minutes before the start (-1 none); the choice goes to callback. */
    fun showReminderPicker(currentMinutes: Int, callback: (Any?) -> Unit) {
        // The current value joins the presets so a custom value is listed, and the set drops
        // duplicates and sorts. For 10 there are 8 entries; for 15 there are 9, with 15 between 10
        // and 30. The position in this set becomes the preselected row.
        val presets = sortedSetOf(-1, 0, 5, 10, 30, 60, 1440, 10080, currentMinutes)
        val items = ArrayList(presets.mapIndexed { i, minutes -> PickerItem(i, formatMinutes(minutes), minutes) })
        PickerDialog(this, items, presets.indexOf(currentMinutes), actionCallback = { callback(it) })
    }

    fun formatMinutes(minutes: Int): String = when (minutes) {
        -1 -> getString(R.string.no_reminder)
        0 -> getString(R.string.at_start)
        else -> getString(R.string.minutes_before, minutes)
    }

    fun updateReminderTexts() {
        // Returns without effect until onCreate has inflated binding. updateTexts sets these texts
        // again later.
        if (!::binding.isInitialized) return
        binding.eventReminder1.text = formatMinutes(reminder1Minutes)
        binding.eventReminder2.text = formatMinutes(reminder2Minutes)
        binding.eventReminder3.text = formatMinutes(reminder3Minutes)
    }

    fun onCheckedStateChanged(isChecked: Boolean) {
        // Only the time fields hide. mStart and mEnd keep their times, and collectEvent widens
        // them to whole days on save.
        val visibility = if (isChecked) android.view.View.GONE else android.view.View.VISIBLE
        binding.eventStartTime.visibility = visibility
        binding.eventEndTime.visibility = visibility
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_TIME_ZONE && resultCode == RESULT_OK && data != null) {
            @Suppress("DEPRECATION")
            eventTimeZone = (data.getSerializableExtra("time_zone") as models.TimeZone).zoneName
            // The times keep their clock reading, now in the zone picked.
            mStart = mStart.withZoneRetainFields(DateTimeZone.forID(eventTimeZone))
            mEnd = mEnd.withZoneRetainFields(DateTimeZone.forID(eventTimeZone))
            updateTexts()
        }
    }

    fun updateTexts() {
        binding.eventTimeZone.text = eventTimeZone
        binding.eventStartDate.text = mStart.toString("yyyy-MM-dd")
        binding.eventStartTime.text = mStart.toString("HH:mm")
        binding.eventEndDate.text = mEnd.toString("yyyy-MM-dd")
        binding.eventEndTime.text = mEnd.toString("HH:mm")
        // An interval not in REPEAT_INTERVALS gives indexOf -1 and falls back to the first label.
        binding.eventRepetition.text = getString(REPEAT_LABELS[REPEAT_INTERVALS.indexOf(repeatInterval).coerceAtLeast(0)])
        binding.eventRepetitionLimit.visibility = if (repeatInterval == 0) android.view.View.GONE else android.view.View.VISIBLE
        // repeatLimit is in seconds, and 0 or less shows the forever label. The limit row is
        // hidden while there is no repetition.
        binding.eventRepetitionLimit.text = if (repeatLimit > 0) getString(R.string.repeat_till, DateTime(repeatLimit * 1000).toString("yyyy-MM-dd")) else getString(R.string.repeat_forever)
        updateReminderTexts()
    }

    /** The calendar picked for the event (0: kept on the device only). */
    var selectedCalendarId: Int
        get() = calendarId
        set(value) {
            calendarId = value
        }

    /** The device-only event type used while no calendar is picked. */
    var localEventTypeId: Long
        get() = eventTypeId
        set(value) {
            eventTypeId = value
        }

    /** Whether the calendar was changed since the event was loaded. */
    var calendarChanged = false

    /** Shows the picked calendar's name, or nothing for the device-only one. */
    fun updateCalendarInfo(calendar: CalendarInfo?) {
        binding.calendarName.text = calendar?.displayName ?: ""
    }

    fun updateCalendarViews() = updateEventType()

    fun updateReminderViews() = updateReminderTexts()

    /**
     * An attendee's status was picked (already set on the entry): the entry is kept with it for
     * the save, and its row shows the attendee again.
     */
    fun updateEntry(holder: EventItem, attendee: ContactEntry) {
        // The entry is matched by e-mail. An existing one is replaced, and a new one is appended.
        val index = selectedAttendees.indexOfFirst { it.email == attendee.email }
        if (index >= 0) selectedAttendees[index] = attendee else selectedAttendees.add(attendee)
        val row = holder.root
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()
            ?.text = attendee.name.ifEmpty { attendee.email }
    }

    /** Attendees can be invited only to an event of a synced calendar. */
    fun updateAttendeeViews() {
        // Hidden for a device-only event, where calendarId is 0.
        binding.eventAttendeesHolder.visibility = if (calendarId != 0) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun updateAvailabilityViews() = updateTexts()

    fun updateEventType() {
        val type = eventTypes.firstOrNull { it.id == eventTypeId }
        binding.eventTypeTitle.text = type?.title ?: ""
        updateEventTypeColor(type?.color ?: 0)
        // The event's own colour wins when it is set; otherwise the type's colour is used, or 0
        // when the type is unknown.
        updateCalendarColor(if (mEventColor != 0) mEventColor else type?.color ?: 0)
    }

    fun updateEventTypeColor(color: Int) = binding.eventTypeColor.setBackgroundColor(color)

    fun updateCalendarColor(color: Int) = binding.eventColorImage.setBackgroundColor(color)

    private fun pickDate(start: Boolean) {
        val date = if (start) mStart else mEnd
        // Android's date picker counts months from 0 and Joda from 1, hence the - 1 here and the +
        // 1 in the callback.
        DatePickerDialog(this, { _, y, m, d ->
            if (start) {
                // Moving the start carries the end along by the same duration. 10:00–11:30 with
                // the start moved to 14:00 becomes 14:00–15:30.
                val duration = mEnd.millis - mStart.millis
                mStart = mStart.withDate(y, m + 1, d)
                mEnd = mStart.plus(duration)
            } else {
                // Moving the end alone changes the event's duration.
                mEnd = mEnd.withDate(y, m + 1, d)
            }
            updateTexts()
        }, date.year, date.monthOfYear - 1, date.dayOfMonth).show()
    }

    private fun pickTime(start: Boolean) {
        val time = if (start) mStart else mEnd
        TimePickerDialog(this, { _, h, min ->
            if (start) {
                val duration = mEnd.millis - mStart.millis
                // Seconds and milliseconds are zeroed, and the end again keeps the duration.
                mStart = mStart.withTime(h, min, 0, 0)
                mEnd = mStart.plus(duration)
            } else {
                mEnd = mEnd.withTime(h, min, 0, 0)
            }
            updateTexts()
        }, time.hourOfDay, time.minuteOfHour, AppDataStore.getConfig(this).use24HourFormat).show()
    }

    private fun showRepetitionPicker() {
        val items = ArrayList(REPEAT_INTERVALS.mapIndexed { i, seconds -> PickerItem(seconds, getString(REPEAT_LABELS[i]), seconds) })
        // The value chosen is taken as the interval in seconds.
        PickerDialog(this, items, repeatInterval, actionCallback = {
            repeatInterval = it as Int
            updateTexts()
        })
    }

    private fun pickRepeatLimit() {
        // The current limit and the start go in as seconds. The chosen limit comes back in
        // seconds, as updateTexts expects.
        EndDatePicker(this, repeatLimit, mStart.millis / 1000) {
            repeatLimit = it
            updateTexts()
        }
    }

    private fun showEventTypePicker() {
        val items = ArrayList(eventTypes.mapIndexed { i, type -> PickerItem(i, type.title, type.id) })
        PickerDialog(this, items, eventTypes.indexOfFirst { it.id == eventTypeId }, actionCallback = {
            eventTypeId = it as Long
            updateEventType()
        })
    }

    private fun showEventColorPicker() {
        // If no loaded type matches, a placeholder with colour 0 lets the picker still open.
        val type = eventTypes.firstOrNull { it.id == eventTypeId } ?: EventType(eventTypeId, "", 0)
        val color = if (mEventColor != 0) mEventColor else type.color
        ColorPickerDialog(this, color, true, ColorSelectedCallback(this, color, type))
    }

    /** The event as the screen shows it, or null (with a toast) when it has no title. */
    fun collectEvent(): DetailedItem? {
        val title = binding.eventTitle.text.toString().trim()
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_missing, Toast.LENGTH_SHORT).show()
            return null
        }
        // Each non-blank e-mail field becomes a new ContactEntry built from its trimmed text.
        // Blank fields are dropped.
        val typed = attendeeFields.map { it.text.toString().trim() }.filter { it.isNotEmpty() }
            .map { ContactEntry(0, "", it, 0, "", false, 0) }
        // Empty slots (-1) are dropped and the rest are packed in ascending order, each type
        // moving with its minutes. The values (60, -1, 10) are saved as 10, 60 and -1.
        val reminders = listOf(reminder1Minutes to reminder1Type, reminder2Minutes to reminder2Type, reminder3Minutes to reminder3Type)
            .filter { it.first != -1 }.sortedBy { it.first }
        val allDay = binding.eventAllDay.isChecked
        // An all-day event runs from the start of its first day to 23:59:59 on its last day.
        val start = if (allDay) mStart.withTimeAtStartOfDay() else mStart
        val end = if (allDay) mEnd.withTime(23, 59, 59, 0) else mEnd
        // Opened at an occurrence of a repeating event, the series moves by the change made to it.
        val shift = if (timestamp != 0L && mEvent.isRecurring) mEvent.startTs - timestamp else 0L
        return mEvent.copy(
            startTs = start.millis / 1000 + shift,
            endTs = end.millis / 1000 + shift,
            title = title,
            location = binding.eventLocation.text.toString().trim(),
            description = binding.eventDescription.text.toString().trim(),
            reminder1Minutes = reminders.getOrNull(0)?.first ?: -1,
            reminder2Minutes = reminders.getOrNull(1)?.first ?: -1,
            reminder3Minutes = reminders.getOrNull(2)?.first ?: -1,
            reminder1Type = reminders.getOrNull(0)?.second ?: 0,
            reminder2Type = reminders.getOrNull(1)?.second ?: 0,
            reminder3Type = reminders.getOrNull(2)?.second ?: 0,
            repeatInterval = repeatInterval,
            repeatLimit = repeatLimit,
            attendees = ArrayList(selectedAttendees + typed),
            flags = if (allDay) mEvent.flags or 1 else mEvent.flags and 1.inv(),
            eventType = eventTypeId,
            color = mEventColor,
            timeZone = eventTimeZone,
            type = 0
        )
    }

    fun saveEvent() {
        val event = collectEvent() ?: return
        // Remembered so the next new event can default to this type when no default type is
        // configured.
        AppDataStore.getConfig(this).prefs.edit().putLong(LAST_EVENT_TYPE_ID, eventTypeId).apply()
        Dispatcher.execute {
            EventQuery.saveEvent(AppDataStore.eventsHelper(this), event, true, true, { }, 0)
            // mEvent is updated only after the store call returns, and reminders are scheduled for
            // the saved copy.
            mEvent = event
            EventReminders.scheduleEventReminder(this, event, true)
            runOnUiThread { handleResult(true) }
        }
    }

    /** Deletes the event, asking first which occurrences when it repeats. */
    fun deleteEvent() {
        // An event that was never saved has no id and nothing to delete.
        val id = mEvent.id ?: return
        if (mEvent.isRecurring) {
            // The dialog's choice is passed on as 0, 1 or 2, with the meanings listed on
            // deleteOccurrences. A non-repeating event is deleted whole without asking.
            EventActionDialog(this, false) { choice -> Dispatcher.execute { deleteOccurrences(id, choice) } }
        } else {
            Dispatcher.execute { deleteOccurrences(id, 2) }
        }
    }

    /** 0 this occurrence only, 1 this and the following ones, 2 the whole event. */
    fun deleteOccurrences(id: Long, choice: Int) {
        val helper = AppDataStore.getEventQuery(this)
        // The occurrence the screen was opened at, or the event's own start.
        val occurrence = if (timestamp != 0L) timestamp else mEvent.startTs
        when (choice) {
            0 -> InsertEventAction(helper, id, occurrence, true).invoke()
            1 -> helper.markEvent(id, occurrence)
            2 -> helper.markEvents(arrayListOf(id), true)
        }
        // If the event still exists after deleting some occurrences, its reminders are
        // rescheduled; if it is gone, they are cancelled.
        helper.eventsDao.getEvent(id)?.let { EventReminders.scheduleEventReminder(this, it, false) } ?: EventReminders.cancelEventReminder(this, id)
        runOnUiThread { handleResult(true) }
    }

    fun handleResult(success: Boolean) {
        // On false nothing happens and the screen stays open.
        if (success) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val PICK_TIME_ZONE = 1
        const val LAST_EVENT_TYPE_ID = "last_event_type_id"
        /**
         * Intervals in seconds for none, a day, a week, 30 days and 365 days. This list and
         * REPEAT_LABELS are read by the same index, so their orders must match.
         */
        val REPEAT_INTERVALS = listOf(0, 86400, 604800, 2592000, 31536000)
        val REPEAT_LABELS = listOf(R.string.no_repetition, R.string.repeat_every_day, R.string.repeat_every_week, R.string.repeat_every_month, R.string.repeat_every_year)
    }
}
