package app.models

/** One reminder of an event: minutes before its start (-1 none) and its kind (notification or email). */
data class ReminderItem(var minutes: Int, var type: Int)
