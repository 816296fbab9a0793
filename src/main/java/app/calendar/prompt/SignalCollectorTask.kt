package app.calendar.prompt

import android.app.Activity
import app.models.CalendarInfo

/**
 * The synced calendars being shown: each takes the colour of its event type (SwitchLambda kind 11)
 * before the list is shown.
 */
class SignalCollectorTask(val activity: Activity, val calendars: List<CalendarInfo>)
