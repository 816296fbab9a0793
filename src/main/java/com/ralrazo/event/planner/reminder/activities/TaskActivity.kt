/*
 * Loads one task into an editing form and writes changes back through EventQuery on a background
 * Dispatcher thread. onCreate wires the controls, then loads the event types and the stored task
 * off the UI thread and hands them to gotTask. gotTask fills the form and sets the fields the
 * other methods read: mTask, mTaskDateTime, occurrenceTS, eventTypeId, customColor and
 * isCompleted. The pickers change those fields and redraw through updateDateTime and updateColor.
 * Save, delete and the completion toggle build their change from those fields, run it off the UI
 * thread and end in handleResult, which closes the screen with RESULT_OK.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.TaskBinding
import app.calendar.EventReminders
import app.data.AppDataStore
import app.dialog.ColorPickerDialog
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.models.EventType
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import app.ui.callbacks.ColorSelectedCallback
import app.ui.callbacks.DateSetDispatcher
import app.ui.callbacks2.TimeUtils
import app.ui.callbacks.DelayedRefreshBase
import app.widget.EventQuery.Companion.REGULAR_EVENT_TYPE_ID
import app.widget.EventQuery
import com.ralrazo.event.planner.reminder.R
import models.DetailedItem
import org.joda.time.DateTime

/**
 * The task editor: a new task ("new_event_start_ts" sets its day) or a stored one ("event_id",
 * "event_occurrence_ts" for the occurrence shown): title, description, date and time, type,
 * colour, save, delete, and completing the occurrence shown.
 */
class TaskActivity : DelayedRefreshBase() {
    lateinit var binding: TaskBinding
    lateinit var mTask: DetailedItem
    /**
     * Starts at the current minute with seconds and millis zeroed; "new_event_start_ts" replaces
     * it for a new task, and gotTask replaces it for a stored one.
     */
    var mTaskDateTime: DateTime = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
    /**
     * The occurrence that completion acts on, in epoch seconds; it stays 0 until gotTask falls
     * back to the task's startTs.
     */
    var occurrenceTS = 0L
    var timestamp = 0L
    /**
     * 0 means the task has no colour of its own, so the type's colour is shown, and saving stores
     * 0.
     */
    var customColor = 0
    var eventTypeId = REGULAR_EVENT_TYPE_ID
    var eventTypes = ArrayList<EventType>()
    var isCompleted = false

    fun requireBinding(): TaskBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras default to 0, which means a new task and no chosen occurrence.
        val taskId = intent.getLongExtra(EventReminders.EVENT_ID, 0L)
        occurrenceTS = intent.getLongExtra(EventReminders.EVENT_OCCURRENCE_TS, 0L)
        timestamp = occurrenceTS
        val newStart = intent.getLongExtra("new_event_start_ts", 0L)
        // The extra is in seconds and Joda wants millis, so 1700000000 becomes 1700000000000.
        if (newStart != 0L) mTaskDateTime = DateTime(newStart * 1000)
        binding.taskDateText.setOnClickListener {
            // Joda months run 1 to 12 and the dialog's months run 0 to 11, so March (3) is passed
            // as 2.
            DatePickerDialog(this, DateSetDispatcher(this, 0), mTaskDateTime.year, mTaskDateTime.monthOfYear - 1, mTaskDateTime.dayOfMonth).show()
        }
        binding.taskTime.setOnClickListener {
            // Keeps the chosen day, sets only the hour and minute, and zeroes the seconds; the
            // settings' use24HourFormat picks the dialog's clock style.
            TimePickerDialog(this, { _, h, m ->
                mTaskDateTime = mTaskDateTime.withTime(h, m, 0, 0)
                updateDateTime()
            }, mTaskDateTime.hourOfDay, mTaskDateTime.minuteOfHour, AppDataStore.getConfig(this).use24HourFormat).show()
        }
        // Only hides the time field; mTaskDateTime keeps its time, which saveTask drops to
        // midnight when all-day is checked.
        binding.taskAllDay.setOnCheckedChangeListener { _, checked -> binding.taskTime.visibility = if (checked) View.GONE else View.VISIBLE }
        binding.taskEventType.setOnClickListener { showEventTypePicker() }
        binding.taskColorHolder.setOnClickListener { showColorPicker() }
        binding.toggleMarkComplete.setOnClickListener { toggleCompletion() }
        binding.taskSave.setOnClickListener { saveTask() }
        binding.taskDelete.setOnClickListener { deleteTask() }
        // The types and the task load off the UI thread, and views are touched only inside
        // runOnUiThread.
        Dispatcher.execute {
            val helper = AppDataStore.eventsHelper(this)
            val types = helper.getEventTypes()
            val task = if (taskId != 0L) helper.eventsDao.getEvent(taskId) else null
            runOnUiThread {
                // An id that finds no stored task closes the screen with an error instead of
                // opening an empty editor.
                if (taskId != 0L && task == null) {
                    Toast.makeText(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    eventTypes = types
                    // The last used type id defaults to -1; if no loaded type has that id,
                    // lastType is null.
                    gotTask(task, types.firstOrNull { it.id == AppDataStore.getConfig(this).prefs.getLong(EventActivity.LAST_EVENT_TYPE_ID, -1L) })
                }
            }
        }
    }

    /**
     * For a stored task the shown date is the requested occurrence, else its start, so an
     * occurrence of a repeating task opens on its own day. A null task gives a fresh DetailedItem
     * of type 1 with no id, so the completion toggle is hidden and delete is disabled.
     */
    fun gotTask(task: DetailedItem?, lastType: EventType? = null) {
        mTask = task ?: DetailedItem(null, type = 1)
        if (task != null) {
            mTaskDateTime = DateTime((if (occurrenceTS != 0L) occurrenceTS else task.startTs) * 1000)
            // Gives toggleCompletion a timestamp when the screen was opened without one.
            if (occurrenceTS == 0L) occurrenceTS = task.startTs
            binding.taskTitle.setText(task.title)
            binding.taskDescription.setText(task.description)
            binding.taskAllDay.isChecked = task.isAllDay()
            eventTypeId = task.eventType
            customColor = task.color
            isCompleted = task.flags and DetailedItem.FLAG_TASK_COMPLETED != 0
        } else {
            val config = AppDataStore.getConfig(this)
            // The default type when one is set, else the one last used.
            eventTypeId = if (config.defaultEventTypeId != -1L) config.defaultEventTypeId else lastType?.id ?: eventTypeId
        }
        binding.toggleMarkComplete.visibility = if (task == null) View.GONE else View.VISIBLE
        binding.taskDelete.isEnabled = task != null
        updateDateTime()
        updateColor()
    }

    fun updateDateTime() {
        // The day code is built from seconds, so the millis are divided by 1000 first.
        binding.taskDateText.text = TimeUtils.formatDate(this, TimeUtils.getDayCodeFromTS(mTaskDateTime.millis / 1000), false)
        // The time is always shown as HH:mm, whatever the 24-hour setting is.
        binding.taskTime.text = mTaskDateTime.toString("HH:mm")
        binding.toggleMarkComplete.setText(if (isCompleted) R.string.mark_not_completed else R.string.mark_completed)
    }

    fun updateColor() {
        // An eventTypeId that is not among the loaded types, for example before loading ends,
        // shows an empty title and colour 0.
        val type = eventTypes.firstOrNull { it.id == eventTypeId }
        binding.taskEventType.text = type?.title ?: ""
        binding.taskColor.setBackgroundColor(if (customColor != 0) customColor else type?.color ?: 0)
    }

    private fun showEventTypePicker() {
        // Each item's value is the type id, which the callback reads back as a Long; the initial
        // selection is a list index, -1 when the current type is not loaded.
        val items = ArrayList(eventTypes.mapIndexed { i, type -> PickerItem(i, type.title, type.id) })
        PickerDialog(this, items, eventTypes.indexOfFirst { it.id == eventTypeId }, actionCallback = {
            eventTypeId = it as Long
            updateColor()
        })
    }

    private fun showColorPicker() {
        // An id missing from the loaded list gets a placeholder type with an empty title and
        // colour 0.
        val type = eventTypes.firstOrNull { it.id == eventTypeId } ?: EventType(eventTypeId, "", 0)
        val color = if (customColor != 0) customColor else type.color
        ColorPickerDialog(this, color, true, ColorSelectedCallback(this, color, type))
    }

    fun saveTask() {
        // A title of only spaces trims to empty and is refused.
        val title = binding.taskTitle.text.toString().trim()
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_missing, Toast.LENGTH_SHORT).show()
            return
        }
        val allDay = binding.taskAllDay.isChecked
        // All-day keeps only the day, so 14:30 on a day saves that day's 00:00 in epoch seconds;
        // start and end are the same instant.
        val start = (if (allDay) mTaskDateTime.withTimeAtStartOfDay() else mTaskDateTime).millis / 1000
        // Bit 1 of flags is set for all-day and cleared otherwise; other bits, such as completion,
        // carry over from mTask.
        val task = mTask.copy(
            startTs = start, endTs = start, title = title,
            description = binding.taskDescription.text.toString().trim(),
            flags = if (allDay) mTask.flags or 1 else mTask.flags and 1.inv(),
            eventType = eventTypeId, color = customColor, type = 1
        )
        // Stored before the save runs, so the next new task can default to this type.
        AppDataStore.getConfig(this).prefs.edit().putLong(EventActivity.LAST_EVENT_TYPE_ID, eventTypeId).apply()
        Dispatcher.execute {
            EventQuery.saveEvent(AppDataStore.eventsHelper(this), task, true, true, { }, 0)
            runOnUiThread { handleResult(true) }
        }
    }

    fun deleteTask() {
        // A task that was never saved has no id, so nothing happens.
        val id = mTask.id ?: return
        Dispatcher.execute {
            AppDataStore.getEventQuery(this).markEvents(arrayListOf(id), false)
            runOnUiThread { handleResult(true) }
        }
    }

    /** Completes (CalendarTask kind 7: the task at the occurrence shown) or reopens the occurrence shown. */
    fun toggleCompletion() {
        val completed = !isCompleted
        // Only reopening uses this occurrence copy; completing passes mTask itself to CalendarTask
        // kind 7.
        val occurrence = mTask.copy(startTs = occurrenceTS, endTs = occurrenceTS)
        Dispatcher.execute {
            if (completed) CalendarTask(this, 7, mTask).invoke() else updateTaskCompletion(this, occurrence, false)
            runOnUiThread { handleResult(true) }
        }
    }

    /**
     * Only success closes the screen; false leaves it open and sets no result here.
     */
    fun handleResult(success: Boolean) {
        if (success) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Marks one occurrence of the task (its startTs) done or not. A single task keeps the mark
         * in its flags; an occurrence of a repeating task is left out of the series and stored as a
         * task of its own (parentId the series), which reopening removes again.
         */
        @JvmStatic
        fun updateTaskCompletion(context: Context, task: DetailedItem, completed: Boolean) {
            val helper = AppDataStore.getEventQuery(context)
            val dao = helper.eventsDao
            // The occurrence's day code is the key stored in the series' repetitionExceptions.
            val dayCode = EventQuery.dayCode(task.startTs)
            when {
                task.isRecurring && completed -> {
                    // Returns without any change if the series is no longer stored.
                    val series = dao.getEvent(task.id!!) ?: return
                    series.repetitionExceptions.add(dayCode)
                    dao.updateDates(series.id!!, series.repetitionExceptions.toString())
                    // The end keeps the series' length, so for a 09:00–10:00 series, an occurrence
                    // starting at T gets the end T+3600.
                    val single = task.copy(
                        id = null, endTs = task.startTs + series.endTs - series.startTs, repeatInterval = 0, repeatLimit = 0L, repetitionExceptions = ArrayList(),
                        parentId = series.id!!, flags = task.flags or DetailedItem.FLAG_TASK_COMPLETED
                    )
                    EventQuery.saveEvent(helper, single, false, false, { }, 0)
                }
                // A child with a parentId is a completed occurrence: its day goes back into the
                // series, then the child's id is passed to markEvents.
                !completed && task.parentId != 0L -> {
                    dao.getEvent(task.parentId)?.let { series ->
                        series.repetitionExceptions.remove(dayCode)
                        dao.updateDates(series.id!!, series.repetitionExceptions.toString())
                    }
                    helper.markEvents(arrayListOf(task.id!!), false)
                }
                else -> {
                    // Covers single tasks and a reopened item with no parent; the flag changes in
                    // place on the passed task, which is then saved.
                    task.flags = if (completed) task.flags or DetailedItem.FLAG_TASK_COMPLETED else task.flags and DetailedItem.FLAG_TASK_COMPLETED.inv()
                    EventQuery.saveEvent(helper, task, false, false, { }, 0)
                }
            }
        }
    }
}
