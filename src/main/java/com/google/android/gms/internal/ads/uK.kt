package com.google.android.gms.internal.ads

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Date helpers of the call-reminder page: the day label format and the day after a date.
 */
object uK {
    @JvmStatic
    fun n(): DateTimeFormatter = DateTimeFormatter.ofPattern("E, dd MMM")

    @JvmStatic
    fun l(date: LocalDate): LocalDate = date.plusDays(1)
}
