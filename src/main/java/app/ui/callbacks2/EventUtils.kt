/*
 * Static helpers for event code: a regex for a description property, a unique id, the activity
 * class for a task or an event, a weekday remap and the current time in seconds.
 */
package app.ui.callbacks2

import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import java.util.UUID

object EventUtils {

    /**
     * Group 1 captures the DESCRIPTION value after the colon, plus any following lines that begin
     * with whitespace. Quoted and LANGUAGE parameters before the colon are skipped.
     */
    @JvmStatic
    val descriptionPattern =
        Regex("DESCRIPTION(?:(?:;[^:;]*=\"[^\"]*\")*;?(?:;LANGUAGE=[^:;]*)?(?:;[^:;]*=\"[^\"]*\")*)*:(.*(?:\\r?\\n\\s+.*)*)")

    @JvmStatic
    fun createUniqueId(): String {
        // 32 hex characters with the dashes removed, followed by the current milliseconds, so the
        // length depends on the clock value.
        return UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis()
    }

    @JvmStatic
    fun activityClassFor(task: Boolean): Class<*> {
        return if (task) TaskActivity::class.java else EventActivity::class.java
    }

    @JvmStatic
    fun weekdayToIsoIndex(day: Int): Int {
        // Values 1 to 6 move up by one and 7 wraps to 1, e.g. 3 gives 4. Anything else throws.
        return when (day) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 1
            else -> throw IllegalArgumentException("Invalid day: $day")
        }
    }

    @JvmStatic
    fun currentEpochSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }
}
