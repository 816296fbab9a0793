package com.google.android.material.datepicker

/**
 * Stand-in for Material's date-picker calendar as its month-and-year header sees it (obfuscated
 * name n): [f0] switches between the day grid and the year list.
 */
open class n_2 : m_2() {
    fun f0() = d0(if (e0 == 2) 1 else 2)
}
