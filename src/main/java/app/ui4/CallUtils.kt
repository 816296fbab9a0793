package app.ui4

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.core.AppSettings
import com.example.demoapp.R
import com.example.demoapp.caller.activity.CallEndActivity
import n9.F_2
import n9.x_2
import s9.e_2
import s9.n_2
import y0.w_2

object CallUtils {
    @JvmField
    val appScope: e_2 = x_2.a(n_2.a)

    @JvmField
    val mainScope: e_2 = x_2.a(F_2.b)

    @JvmStatic
    fun getAppTypeface(appSettings: AppSettings, context: Context): Typeface {
        // The "systemFont" setting picks the platform default over the bundled font and is off
        // when unset.
        val useSystemFont = appSettings.getBoolean("systemFont", false)
        val typeface = if (useSystemFont) {
            Typeface.DEFAULT
        } else {
            // A missing font resource or a null lookup both fall back to Typeface.DEFAULT, so
            // callers always get a typeface.
            try {
                S.n_2.b(context, R.font.nunito)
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
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 means no extra conditions on hiding.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    @JvmStatic
    fun isCallEndActivityOnTop(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        // With no tasks, or no top activity in the first one, this returns false.
        if (appTasks.isNotEmpty()) {
            val topActivity = appTasks[0].taskInfo.topActivity
            return topActivity?.className == CallEndActivity::class.java.name
        }
        return false
    }

    @JvmStatic
    fun showToast(activity: w_2, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
