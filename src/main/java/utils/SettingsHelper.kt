package utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Small screen helpers the settings, picker and list screens share. */
object SettingsHelper {

    /** Closes the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
