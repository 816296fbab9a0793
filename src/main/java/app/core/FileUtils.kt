package app.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.data.AppDataStore

/** The folder picker's helpers: the USB (OTG) storage settings, toasts and the keyboard. */
object FileUtils {
    /** The stored OTG settings. */
    @JvmStatic
    fun baseConfig(context: Context): OtgConfig = OtgConfig(AppDataStore.getConfig(context).prefs)

    /** The path under which the OTG storage is shown ("" when none was picked). */
    @JvmStatic
    fun otgPath(context: Context): String = baseConfig(context).prefs.getString(OTG_REAL_PATH, "") ?: ""

    @JvmStatic
    fun showErrorToast(context: Context, e: Exception) = app.common.ComparisonUtils.showErrorToast(context, e)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = utils.SettingsHelper.hideKeyboard(activity)

    const val OTG_REAL_PATH = "otg_real_path_2"

    /** The OTG storage's tree URI and partition, as picked through the system's folder access. */
    class OtgConfig(val prefs: SharedPreferences) {
        fun otgTreeUri(): String = prefs.getString("otg_tree_uri_2", "") ?: ""

        fun setOtgTreeUri(uri: String) = prefs.edit().putString("otg_tree_uri_2", uri).apply()

        fun otgPartition(): String = prefs.getString("otg_partition_2", "") ?: ""

        fun setOtgPartition(partition: String) = prefs.edit().putString("otg_partition_2", partition).apply()
    }
}
