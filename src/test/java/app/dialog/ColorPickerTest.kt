/*
 * Checks the colour picker's answer callback and its stored list of recent colours. Each pick
 * opens a fresh picker, types a hex value into it and clicks one of the dialog's buttons. Every
 * answer is recorded as a (picked, colour) pair and the stored list is read back after each pick.
 */
package app.dialog

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.data.AppDataStore
import com.ralrazo.event.planner.reminder.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The colour picker's answers and its recent colours (DialogClickListener, DialogCancelListener). */
@RunWith(RobolectricTestRunner::class)
class ColorPickerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()
    private val answers = ArrayList<Pair<Boolean, Int>>()

    private fun pick(hex: String, button: Int) {
        // Each pick starts from the same initial colour, so an unparsable entry is expected to
        // answer with that colour.
        val picker = ColorPickerDialog(activity, 0xFF000000.toInt(), false, { picked, color -> answers.add(picked to color) })
        picker.newHex.setText(hex)
        picker.dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedColourGoesFirstAndAtMostFiveAreKept() {
        val recent = listOf(0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005).map { it.toInt() }
        // The list is seeded with five entries, stored as ints joined by newlines under its
        // preference key, so the next picks exercise both reordering and the size cap.
        AppDataStore.getConfig(activity).prefs.edit().putString("color_picker_recent_colors", recent.joinToString("\n")).apply()

        // A colour already in the list moves to the front instead of being added again, so
        // 1,2,3,4,5 becomes 3,1,2,4,5.
        pick("000003", AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf(3, 1, 2, 4, 5).map { (0xFF000000 + it).toInt() }, ColorPickerDialog.getRecentColors(activity))
        // A new colour goes first and the last entry, 5, drops out, which keeps five entries.
        pick("0000FF", AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf(0xFF, 3, 1, 2, 4).map { (0xFF000000 + it).toInt() }, ColorPickerDialog.getRecentColors(activity))
        // The negative button answers false with colour 0 and leaves the stored list as it was.
        pick("00FF00", AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf(true to 0xFF000003.toInt(), true to 0xFF0000FF.toInt(), false to 0), answers)
        assertEquals(5, ColorPickerDialog.getRecentColors(activity).size)
        // Six characters that are no hex colour keep the colour the picker shows.
        pick("00FFZZ", AlertDialog.BUTTON_POSITIVE)
        assertEquals(true to 0xFF000000.toInt(), answers.last())
    }
}
