/*
 * Builds a suspend block that counts the distinct days and the sessions per day on which the app
 * is opened, then reports both as analytics events. The last open day is kept as a dd-MM-yyyy
 * string, the day count in the THEME_PREFS preferences, and the session count and today's midnight
 * timestamp through the storage extensions. The date check has to run before the session
 * increment, because a new day first resets the session count to zero.
 */
package app.storage

import android.content.Context
import app.analytics.FirebaseEventLogger
import app.extensions.getLongData
import app.extensions.getStringData
import app.extensions.putLongData
import app.extensions.putStringData
import com.ralrazo.event.planner.reminder.R
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Updates the app open day and session counters, then logs both as analytics events
fun appUsageTracker(
  context: Context?,
  appContext: Context,
): suspend CoroutineScope.() -> Unit = {
  val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
  val calendar = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
  }

  when {
    // When the stored date string is empty, today is recorded and the day count starts at 1, while
    // the session count stays as stored.
    context.getStringData("APP_INSTALL_DATE").isEmpty() -> {
      context.putStringData("APP_INSTALL_DATE", dateFormat.format(Date()))
      if (context != null) {
        context.getSharedPreferences("THEME_PREFS", 0).edit().putInt("APP_OPEN_DAY_COUNT", 1).apply()
      }
    }

    // A stored date from an earlier day moves the date to today and raises the day count, so 3
    // becomes 4. It also resets sessions, which makes the increment below count 1.
    context.getStringData("APP_INSTALL_DATE") != dateFormat.format(Date()) -> {
      context.putStringData("APP_INSTALL_DATE", dateFormat.format(Date()))
      var openDayCount = 0
      if (context != null) {
        openDayCount = try {
          context.getSharedPreferences("THEME_PREFS", 0).getInt("APP_OPEN_DAY_COUNT", 0)
        } catch (e: Exception) {
          0
        }
      }
      if (context != null) {
        context.getSharedPreferences("THEME_PREFS", 0).edit().putInt("APP_OPEN_DAY_COUNT", openDayCount + 1).apply()
      }
      context.putLongData("SESSION_COUNT", 0L)
    }
  }
  context.putLongData("CURRENT_DATE_TIME", calendar.timeInMillis)
  val longData = context.getLongData("SESSION_COUNT") + 1
  context.putLongData("SESSION_COUNT", longData)
  val logger = FirebaseEventLogger.instance
  val openDaysEvent = appContext.resources.getString(R.string.APP_OPEN_DAYS)
  var openDayCount = 0
  if (context != null) {
    try {
      openDayCount = context.getSharedPreferences("THEME_PREFS", 0).getInt("APP_OPEN_DAY_COUNT", 0)
    } catch (e: Exception) {
    }
  }
  FirebaseEventLogger.logEventFor(logger!!, openDaysEvent + "_" + openDayCount)
  FirebaseEventLogger.logEventFor(FirebaseEventLogger.instance!!,
    appContext.resources.getString(R.string.app_open_session) + "_" + context.getLongData("SESSION_COUNT"),
  )
}
