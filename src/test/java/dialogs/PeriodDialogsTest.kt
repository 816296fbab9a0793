/*
 * Checks how the two period dialogs convert between a count of seconds and a value with a unit.
 * CustomPeriodDialog opens on a given number of seconds and hands back value times unit;
 * DialogHolder hands back a repeat interval in seconds. Each dialog is confirmed by its positive
 * button, then the main looper is idled so the callback has run before results are compared.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PeriodDialogsTest {
    /**
     * The activity is only created, not set up, and hosts the dialogs.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    private fun ok(dialog: AlertDialog?) {
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun customPeriodShowsSecondsInTheLargestUnitAndHandsBackValueTimesUnit() {
        val results = ArrayList<Int>()
        // 3 × 2,592,000 s is three 30-day months, so the dialog opens on 3 with months checked.
        val period = CustomPeriodDialog(activity, 3 * 2_592_000, { results.add(it) })
        assertEquals("3", period.binding().dialogCustomPeriodValue.text.toString())
        assertEquals(R.id.unit_months, period.binding().periodUnitGroup.checkedRadioButtonId)

        period.binding().dialogCustomPeriodValue.setText("2")
        period.binding().periodUnitGroup.check(R.id.unit_weeks)
        // Two weeks hands back 2 × 604,800 = 1,209,600 s and closes the dialog.
        ok(period.dialog)
        assertFalse(period.dialog!!.isShowing)

        // A start of 0 opens on days and confirms with 0, the second result.
        val blank = CustomPeriodDialog(activity, 0, { results.add(it) })
        assertEquals(R.id.unit_days, blank.binding().periodUnitGroup.checkedRadioButtonId)
        ok(blank.dialog)
        assertEquals(listOf(1_209_600, 0), results)
    }

    @Test
    fun repeatIntervalCountsAMonthOneSecondOverThirtyDays() {
        val results = ArrayList<Int>()
        val monthly = DialogHolder(activity) { results.add(it) }
        monthly.bindingLazy.value.dialogCustomRepeatIntervalValue.setText("1")
        monthly.bindingLazy.value.intervalUnitGroup.check(R.id.unit_months)
        ok(monthly.dialog)

        val yearly = DialogHolder(activity) { results.add(it) }
        yearly.bindingLazy.value.dialogCustomRepeatIntervalValue.setText("2")
        yearly.bindingLazy.value.intervalUnitGroup.check(R.id.unit_years)
        ok(yearly.dialog)
        // One month counts 2,592,001 s, a second over 30 days, while two years give 2 × 31,536,000
        // = 63,072,000 s, that is 365-day years.
        assertEquals(listOf(2_592_001, 63_072_000), results)
    }
}
