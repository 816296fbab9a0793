package helpers

import android.app.Activity
import android.app.ActivityManager
import app.data.AppDataStore

/** The app icon colour: the app has one launcher icon, so the colour goes to the screen's task entry. */
object ThemeColors {
    @JvmStatic
    fun applyAppIconColor(activity: Activity) {
        val color = AppDataStore.getConfig(activity).appIconColor
        activity.setTaskDescription(ActivityManager.TaskDescription(null, null, color or 0xFF000000.toInt()))
    }
}
