// Stand-in for Material's time-picker clock face under its obfuscated name (e_2): q() brings the
// hand and the selected value back in line with the time shown.
package com.google.android.material.timepicker

open class e_2(@JvmField var hour: Int = 0, @JvmField var minute: Int = 0) {
    @JvmField var handRotation = 0f

    fun q() {
        handRotation = (hour % 12) * 30f + minute * 0.5f
    }
}
