package app.theme

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import app.data.AppDataStore

/**
 * The colours the user picked in the app's customization settings.
 */
object ThemeColors {
    @JvmStatic
    fun textColor(context: Context): Int = AppDataStore.getConfig(context).textColor

    @JvmStatic
    fun backgroundColor(context: Context): Int = AppDataStore.getConfig(context).backgroundColor

    @JvmStatic
    fun accentColor(context: Context): Int = AppDataStore.getConfig(context).accentColor

    @JvmStatic
    fun tintColor(context: Context): Int = AppDataStore.getConfig(context).primaryColor

    @JvmStatic
    fun applyBackground(context: Context, view: View) = view.setBackgroundColor(backgroundColor(context))

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = AppDataStore.getConfig(context).primaryColor

    @JvmStatic
    fun getTextColor(context: Context): Int = textColor(context)

    @JvmStatic
    fun getBackgroundColor(context: Context): Int = backgroundColor(context)

    @JvmStatic
    fun getAccentColor(context: Context): Int = accentColor(context)

    @JvmStatic
    fun primaryColor(context: Context): Int = getPrimaryColor(context)

    /** The outline of cards and icons: the text colour, faint. */
    @JvmStatic
    fun getStrokeColor(context: Context): Int = ColorUtils.setAlphaComponent(textColor(context), 0x40)

    /** Paints every text under group, however deep, in the text colour. */
    @JvmStatic
    fun updateTextColors(context: Context, group: ViewGroup) {
        val color = textColor(context)
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TextView -> child.setTextColor(color)
                is ViewGroup -> updateTextColors(context, child)
            }
        }
    }

    /** The status bar's colour: the primary colour. */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = getPrimaryColor(context)

    /** The time picker dialog's theme: dark on a dark background, else light. */
    @JvmStatic
    fun getTimePickerTheme(context: Context): Int =
        if (ColorUtils.calculateLuminance(backgroundColor(context)) < 0.5) android.R.style.Theme_DeviceDefault_Dialog
        else android.R.style.Theme_DeviceDefault_Light_Dialog

    /** WorkManager's id of a work spec with its generation (WorkSpec.generationalId). */
    @JvmStatic
    fun generationalIdOf(spec: WorkSpec): WorkGenerationalId = spec.generationalId()

    /**
     * Shows the app icon colour the user picked where this launcher can: the screen's entry in the
     * recent apps (the manifest has no coloured launcher aliases to switch).
     */
    @JvmStatic
    fun applyAppIconColor(context: Context) {
        @Suppress("DEPRECATION")
        (context as? android.app.Activity)?.setTaskDescription(
            android.app.ActivityManager.TaskDescription(null, null, AppDataStore.getConfig(context).appIconColor)
        )
    }
}
