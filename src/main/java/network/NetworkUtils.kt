package network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import reporting.InstrumentReport
import reporting.ReportType
import java.util.Locale

/**
 * The helper that the screens and the crash handler import under this name: connectivity, the
 * paid state, the store page, the device's country, and the crash handler's instrument report.
 */
object NetworkUtils {
    /** A holiday calendar the splash may import for a country: title is the .ics to import. */
    data class HolidayEntry(val countryCode: String, val title: Any?)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = utils.NetworkUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context): Boolean = utils.NetworkUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isAppAdFree(context: Context): Boolean = app.billing.NetworkUtils.isAppAdFree(context)

    @JvmStatic
    fun isSubscribed(context: Context): Boolean = app.billing.NetworkUtils.isAppAdFree(context)

    /** Stores the outcome of a purchase as the ad-free state the app reads. */
    @JvmStatic
    fun setPurchased(context: Context, purchased: Boolean) = app.billing.NetworkUtils.setAdFree(context, purchased)

    /** The consent form is asked for only while ads are shown. */
    @JvmStatic
    fun isConsentRequired(context: Context): Boolean = !isAppAdFree(context)

    /** The device's country as an upper-case ISO code: the network's, else the SIM's, else the locale's. */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val code = telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.US)
    }

    /**
     * The holiday calendars shipped with the app (res/raw): the US one, as an .ics file in the
     * cache that the import reads (copied there the first time).
     */
    @JvmStatic
    fun getHolidayEntries(context: Context): List<HolidayEntry> {
        val file = java.io.File(context.cacheDir, "holidays_us.ics")
        if (!file.exists()) {
            context.resources.openRawResource(com.ralrazo.event.planner.reminder.R.raw.holidays_us).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return listOf(HolidayEntry("US", file.absolutePath))
    }

    /** Opens this app's store page, in the store app or else in the browser. */
    @JvmStatic
    fun openAppPage(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: Exception) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
            )
        }
    }

    /** The about screen's "rate us": the store page. */
    @JvmStatic
    fun launch(activity: Activity) = openAppPage(activity)

    /** The synced device calendars as list choices: id the calendar's id, title its name. */
    @JvmStatic
    fun getSelectionItems(context: Context): ArrayList<app.dialog.PickerItem> {
        val ids = app.data.AppDataStore.getConfig(context).getSyncedCalendarIds()
        val items = ArrayList<app.dialog.PickerItem>()
        if (ids.isEmpty()) return items
        try {
            context.contentResolver.query(
                android.provider.CalendarContract.Calendars.CONTENT_URI,
                arrayOf(android.provider.CalendarContract.Calendars._ID, android.provider.CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
                null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    if (id in ids) items.add(app.dialog.PickerItem(id, cursor.getString(1) ?: id.toString()))
                }
            }
        } catch (e: SecurityException) {
            // Without the calendar permission no calendar is listed.
        }
        return items
    }

    @JvmStatic
    fun report(throwable: Throwable, type: ReportType): InstrumentReport = InstrumentReport(throwable, type)
}
