package app.util

import android.app.Activity
import android.widget.Toast

/** Toasts the app lock shows, posted to the activity's UI thread. */
object ComparisonUtils {
    @JvmStatic
    fun showToast(activity: Activity, text: String, duration: Int) {
        activity.runOnUiThread { Toast.makeText(activity, text, duration).show() }
    }

    @JvmStatic
    fun showToastRes(activity: Activity, textId: Int, duration: Int) {
        activity.runOnUiThread { Toast.makeText(activity, textId, duration).show() }
    }
}
