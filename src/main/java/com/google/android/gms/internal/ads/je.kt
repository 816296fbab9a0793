package com.google.android.gms.internal.ads

import android.app.Activity
import android.provider.CalendarContract
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import app.calendar.prompt.SelectionClickListener
import app.data.AppDataStore
import app.ui.callbacks.MultiActionListener
import com.example.base_module.views.MyAppCompatSwitch
import com.ralrazo.event.planner.reminder.R
import dialogs.SettingsHelper

/**
 * One of the app's small holders under an obfuscated name, holding two values c and d. With an
 * activity and a callback it is the synced-calendars dialog: one switch per device calendar
 * (its id in the tag), those in caldav_synced_calendar_ids on; OK stores the checked ones and runs
 * d (SelectionClickListener 6). Otherwise it only keeps the two values (a font family and its
 * metadata).
 */
class je(@JvmField var c: Any? = null, @JvmField var d: Any? = null) {
    /** The synced-calendars dialog's views: one row per calendar in calendarsHolder. */
    class Views(@JvmField val calendarsHolder: ViewGroup)

    @JvmField
    var views: Views? = null

    fun j(): Views = views!!

    init {
        val activity = c as? Activity
        if (activity != null && d is Function0<*>) showCalendars(activity)
    }

    private fun showCalendars(activity: Activity) {
        val synced = AppDataStore.getConfig(activity).getSyncedCalendarIds()
        val holder = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.ACCOUNT_NAME)
        try {
            activity.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val row = RelativeLayout(activity)
                    row.addView(MyAppCompatSwitch(activity).apply {
                        tag = id
                        text = "${cursor.getString(1)} (${cursor.getString(2)})"
                        isChecked = id in synced
                        setPadding(0, pad / 2, 0, pad / 2)
                    }, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    holder.addView(row)
                }
            }
        } catch (e: SecurityException) {
            // Without the calendar permission no calendar is listed.
        }
        views = Views(holder)
        val root = ScrollView(activity).apply {
            setPadding(pad, pad, pad, 0)
            addView(holder)
        }
        val builder = SettingsHelper.getAlertDialogBuilder(activity)
            .setPositiveButton(R.string.ok, SelectionClickListener(this, 6))
            .setNegativeButton(R.string.cancel, null)
        SettingsHelper.setupDialog(activity, root, builder, callback = { MultiActionListener(this, 18).invoke(it) })
    }
}
