/*
 * Holds app-wide coroutine scopes and stateless helpers for fonts, the soft keyboard,
 * activity-manager checks and toasts. appScope runs on the IO dispatcher and mainScope on the Main
 * dispatcher, while scope refers to the same object as mainScope. Each helper takes everything it
 * needs as parameters and keeps no state between calls.
 */
package app.ui4

import android.content.SharedPreferences
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.example.demoapp.R
import androidx.core.content.res.ResourcesCompat
import com.example.demoapp.caller.activity.CallEndActivity
import androidx.fragment.app.FragmentActivity as w_2
import kotlinx.coroutines.CoroutineScope as e_2
import kotlinx.coroutines.Dispatchers

object CallUtils {
    @JvmField
    val appScope: e_2 = e_2(Dispatchers.IO)

    @JvmField
    val mainScope: e_2 = e_2(Dispatchers.Main)

    @JvmField
    val scope: e_2 = mainScope

    @JvmStatic
    fun getAppTypeface(appSettings: SharedPreferences, context: Context): Typeface {
        // When "systemFont" is true, the default typeface is used. Otherwise the bundled nunito
        // font is loaded, and the default is used if the resource is missing or getFont returns
        // null.
        val useSystemFont = appSettings.getBoolean("systemFont", false)
        val typeface = if (useSystemFont) {
            Typeface.DEFAULT
        } else {
            try {
                ResourcesCompat.getFont(context, R.font.nunito)
            }
            catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                Typeface.DEFAULT
            } ?: Typeface.DEFAULT
        }
        return typeface
    }

    @JvmStatic
    fun hideKeyboard(editText: EditText) {
        // Focus is requested first, and the field's window token is then passed to the input
        // method manager to hide the keyboard.
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    @JvmStatic
    fun isCallEndActivityOnTop(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first app task is inspected, and its top activity's class name is compared with
        // CallEndActivity. No tasks or no top activity gives false.
        val appTasks = activityManager.appTasks
        if (appTasks.isNotEmpty()) {
            val topActivity = appTasks[0].taskInfo.topActivity
            return topActivity?.className == CallEndActivity::class.java.name
        }
        return false
    }

    /**
     * True while one of this app's processes runs in the foreground.
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list is treated as empty and gives false.
        return activityManager.runningAppProcesses.orEmpty().any {
            it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    @JvmStatic
    fun showToast(activity: w_2, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
