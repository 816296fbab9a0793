package databinding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.data.AppDataStore
import models.DetailedItem
import org.joda.time.DateTime

/** A year page's month cell: its small month view. */
class Holder(val smallMonthView: SmallMonthView)

/**
 * A small month (month: its first day): its days in weeks as the week starts in the settings, the
 * days with events in the primary colour. setEvents keeps the month's events (null for none) from
 * any thread; the page redraws it (RefreshTask kind 19).
 */
class SmallMonthView(context: Context, private val month: DateTime) : View(context) {
    private var monthEvents: ArrayList<DetailedItem>? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    fun getEvents(): ArrayList<DetailedItem>? = monthEvents

    fun setEvents(events: ArrayList<DetailedItem>?) {
        monthEvents = events
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val config = AppDataStore.getConfig(context)
        val column = (month.dayOfWeek % 7 - (config.firstDayOfWeek - 1) + 7) % 7
        for (day in 1..month.dayOfMonth().maximumValue) {
            val from = month.withDayOfMonth(day).millis / 1000
            val to = month.withDayOfMonth(day).plusDays(1).millis / 1000
            val hasEvents = monthEvents?.any { it.startTs < to && it.endTs >= from } == true
            paint.color = if (hasEvents) config.primaryColor else config.textColor
            paint.isFakeBoldText = hasEvents
            val cell = column + day - 1
            canvas.drawText("$day", (cell % 7 + 0.5f) * width / 7, (cell / 7 + 0.75f) * height / 6, paint)
        }
    }
}
