/*
 * Runs the monthly calendar widget. The month shown is kept in targetMonth, the previous, next and
 * today buttons move it, and each update rebuilds the grid. getMonth works out 42 days from the
 * first weekday in the settings, queries their events once and hands the day list to a listener:
 * TaggedDelegate kind 0 for the widget, or the configure screen's preview. setupIntent ties a
 * button in the remote views to a broadcast back to this provider, which onReceive handles.
 */
package com.ralrazo.event.planner.reminder.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.data.AppDataStore
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import app.ui.callbacks2.TimeUtils
import app.widget.TaggedDelegate
import calendar.MonthlyCalendarListener
import com.ralrazo.event.planner.reminder.activities.EventTypePickerActivity
import models.MonthDay
import org.joda.time.DateTime

/** The monthly widget: builds the shown month's 42 cells with their events and hands them to TaggedDelegate. */
class MyWidgetMonthlyProvider : AppWidgetProvider() {
    /**
     * Broadcast actions that setupIntent puts on the buttons and onReceive matches.
     */
    val prevAction = "com.ralrazo.event.planner.reminder.widget.PREV"
    val nextAction = "com.ralrazo.event.planner.reminder.widget.NEXT"
    val todayAction = "com.ralrazo.event.planner.reminder.widget.TODAY"
    val newEventAction = "com.ralrazo.event.planner.reminder.widget.NEW_EVENT"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Redraws the shared month, whatever ids are passed.
        updateMonth(context)
    }

    /** The removed widgets' rows leave the widgets table (CalendarTask kind 16). */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The application context is passed because the task runs after this call returns.
        Dispatcher.execute(CalendarTask(appWidgetIds, 16, context.applicationContext))
    }

    /**
     * Only unmatched actions reach AppWidgetProvider.onReceive, which is what calls onUpdate and
     * onDeleted.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // targetMonth lives in the companion, so it lasts as long as the process and is shared
            // with the configure preview.
            prevAction -> { targetMonth = targetMonth.minusMonths(1); updateMonth(context) }
            nextAction -> { targetMonth = targetMonth.plusMonths(1); updateMonth(context) }
            todayAction -> { targetMonth = firstOfThisMonth(); updateMonth(context) }
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
            newEventAction -> context.startActivity(
                Intent(context, EventTypePickerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> super.onReceive(context, intent)
        }
    }

    fun updateMonth(context: Context) = getMonth(context, targetMonth, TaggedDelegate(this, 0))

    companion object {
        private fun firstOfThisMonth(): DateTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay()

        @JvmStatic
        var targetMonth: DateTime = firstOfThisMonth()

        /**
         * Six weeks from the column of the month's first day, as the week starts in the settings (1 Sunday),
         * handed with their events to listener (the widget, or the configure screen's preview).
         */
        @JvmStatic
        fun getMonth(context: Context, month: DateTime, listener: MonthlyCalendarListener) {
            val firstDayOfWeek = AppDataStore.getConfig(context).firstDayOfWeek
            // Joda counts Monday as 1 through Sunday as 7, so dayOfWeek % 7 makes Sunday 0.
            // Example: a month starting on Wednesday (3), with weeks from Monday (2), gives (3 - 1
            // + 7) % 7 = 2, so the Monday and Tuesday before it lead the grid.
            val column = (month.dayOfWeek % 7 - (firstDayOfWeek - 1) + 7) % 7
            val start = month.minusDays(column)
            val end = start.plusDays(42)
            val todayCode = TimeUtils.getTodayCode()
            // One query covers all 42 days in epoch seconds, up to the last second before end.
            AppDataStore.getEventQuery(context).getEvents(start.millis / 1000, end.millis / 1000 - 1) { events ->
                val days = ArrayList<Any?>()
                for (i in 0 until 42) {
                    val day = start.plusDays(i)
                    val from = day.millis / 1000
                    // Each day is the inclusive second range from its start to just before the
                    // next day. An event joins every day it overlaps, so one running from 23:00 to
                    // 01:00 appears on both days.
                    val to = day.plusDays(1).millis / 1000 - 1
                    val code = day.toString("yyyyMMdd")
                    // Sunday 0 and Saturday 6 mark the weekend.
                    val weekday = day.dayOfWeek % 7
                    days.add(
                        MonthDay(
                            day.dayOfMonth, day.monthOfYear == month.monthOfYear, code == todayCode, code,
                            day.weekOfWeekyear, ArrayList(events.filter { it.startTs <= to && it.endTs >= from }), i,
                            weekday == 0 || weekday == 6
                        )
                    )
                }
                // hideWeekNumbers is always false from here, and the title is formatted in the
                // default locale.
                listener.updateMonthlyWidget(context, month.toString("MMMM yyyy"), days, false, month)
            }
        }

        /** The view sends the action back to this provider. */
        @JvmStatic
        fun setupIntent(provider: MyWidgetMonthlyProvider, context: Context, views: RemoteViews, action: String, id: Int) {
            val intent = Intent(context, MyWidgetMonthlyProvider::class.java).setAction(action)
            views.setOnClickPendingIntent(
                id, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
    }
}
