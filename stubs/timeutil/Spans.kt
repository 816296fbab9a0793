// Kotlin's Int.toDuration(unit) under the name the app uses.
package timeutil

import time.SpanUnit
import kotlin.time.Duration
import kotlin.time.toDuration

object Spans {
    @JvmStatic
    fun of(value: Int, unit: SpanUnit): Duration = value.toDuration(unit)
}
