/*
 * Holds one reminder's title, time of day, color, date and optional id.
 */
package app.reminder

data class Reminder(
    val title: String,
    val hours: Int,
    val min: Int,
    val color: Int,
    val date: String,
    val id: Int? = null
)
