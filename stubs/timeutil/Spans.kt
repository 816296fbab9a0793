// Kotlin's Int.toDuration(unit) under the name the app uses.
package timeutil

import kotlin.time.DurationUnit
import kotlin.time.Duration
import kotlin.time.toDuration

object Spans {
    @JvmStatic
    fun of(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
