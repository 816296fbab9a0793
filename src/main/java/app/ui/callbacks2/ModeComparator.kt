/*
 * Orders either packed color ints or ReminderItem values, depending on mode. The cast in each
 * branch throws if the other kind is passed.
 */
package app.ui.callbacks2

import android.graphics.Color
import app.utils.ComparisonUtils
import models.ReminderItem

class ModeComparator(
    val mode: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Any mode other than 0, 1 or 2 compares only whether minutes equals -1, so all other
        // reminders tie among themselves.
        when (mode) {

            1 -> {

                // Mode 1 sorts by hue, then saturation, then brightness, each highest first, e.g.
                // hue 240 comes before hue 0. It returns 0 only when all three match.
                val hsv1 = FloatArray(3)
                Color.colorToHSV((o1 as Int), hsv1)
                val hsv2 = FloatArray(3)
                Color.colorToHSV((o2 as Int), hsv2)

                if (hsv1[0] < hsv2[0]) {//reversed
                    return 1
                }
                else if (hsv1[0] > hsv2[0]) {
                    return -1
                }
                else if (hsv1[1] < hsv2[1]) {
                    return 1
                }
                else if (hsv1[1] > hsv2[1]) {
                    return -1
                }
                else if (hsv1[2] < hsv2[2]) {
                    return 1
                }
                else if (hsv1[2] > hsv2[2]) {
                    return -1
                }
                return 0
            }
            // Modes 0 and 2 both compare by minutes alone.
            2 -> return ComparisonUtils.compareValues((o1 as ReminderItem).minutes, (o2 as ReminderItem).minutes)
            0 -> return ComparisonUtils.compareValues((o1 as ReminderItem).minutes, (o2 as ReminderItem).minutes)
            else -> return ComparisonUtils.compareValues((o1 as ReminderItem).minutes == -1, (o2 as ReminderItem).minutes == -1)
        }
    }
}
