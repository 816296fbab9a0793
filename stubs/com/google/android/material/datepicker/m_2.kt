package com.google.android.material.datepicker

/**
 * Stand-in for Material's date-picker calendar view (obfuscated name m): [e0] is the shown
 * selector, 1 the day grid and 2 the year list; [d0] switches it.
 */
open class m_2 {
    var e0: Int = 1

    open fun d0(selector: Int) {
        e0 = selector
    }
}
