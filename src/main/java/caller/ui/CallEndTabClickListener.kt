/*
 * Handles clicks on the call-end screen's tab buttons and on one extra action, chosen by the index
 * given at construction. Indices 0 to 2 first clear the tab state through the activity's
 * resetViews. They then highlight the matching button in the accent color, show its indicator
 * image and move the view pager to that page. Any other index looks up the latest call-log entry
 * and hands its number to a MultiActionCallback.
 */
package caller.ui

import android.provider.CallLog
import android.view.View
import app.calendar.prompt.MultiActionCallback
import app.theme.ThemeColors
import com.example.demoapp.caller.activity.CallEndActivity

class CallEndTabClickListener(
    private val activity: CallEndActivity,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Resetting first means only the tab just clicked stays highlighted; the same
                // reset, accent and page steps repeat for indices 1 and 2.
                activity.resetViews()
                activity.binding?.button1?.setBackgroundColor(
                    ThemeColors.accentColor(activity),
                )
                activity.binding?.image1?.visibility = View.VISIBLE
                activity.binding?.viewPager?.setCurrentItem(0)
            }

            1 -> {
                activity.resetViews()
                activity.binding?.button2?.setBackgroundColor(ThemeColors.accentColor(activity))
                activity.binding?.image2?.visibility = View.VISIBLE
                activity.binding?.viewPager?.setCurrentItem(1)
            }

            2 -> {
                activity.resetViews()
                activity.binding?.button3?.setBackgroundColor(ThemeColors.accentColor(activity))
                activity.binding?.image3?.visibility = View.VISIBLE
                activity.binding?.viewPager?.setCurrentItem(2)
            }

            else -> {
                // Reports the most recent number in the call log, or an empty result on failure
                val showSnackBar =
                    MultiActionCallback(activity, 4)
                try {
                    // Only the NUMBER column is requested and rows are sorted by date, newest
                    // first, so the first row is the latest call.
                    val cursor =
                        activity.contentResolver.query(
                            CallLog.Calls.CONTENT_URI,
                            arrayOf(CallLog.Calls.NUMBER),
                            null,
                            null,
                            "${CallLog.Calls.DATE} DESC",
                        )
                    // A null cursor or an empty log both lead to the else branch, which closes the
                    // cursor if there is one and reports an empty number with false.
                    if (cursor != null && cursor.moveToFirst()) {
                        val phoneNumber = cursor.getString(0)
                        cursor.close()
                        showSnackBar.invoke(phoneNumber!!, true)
                    } else {
                        cursor?.close()
                        showSnackBar.invoke("", false)
                    }
                } catch (e: Exception) {
                    // Any exception thrown while querying or reading the cursor is reported the
                    // same way as an empty log.
                    showSnackBar.invoke("", false)
                }
            }
        }
    }
}
