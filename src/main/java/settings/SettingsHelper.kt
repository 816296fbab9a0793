package settings

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ext.dialogs.DialogHelper
import com.selrabex.common.utilities.ads.AdModuleController
import links.ExternalLinkUtils

/** The main screen menu's links and the app's dialog builder, under the names its callbacks use. */
object SettingsHelper {
    /** Opens the link; no app-open ad on the way back. */
    @JvmStatic
    fun openLink(activity: Activity, link: String) = ExternalLinkUtils.openUrl(activity, link, true)

    /** Before the settings screen opens: the keyboard goes away. */
    @JvmStatic
    fun onSettingsClicked(activity: Activity) = utils.SettingsHelper.hideKeyboard(activity)

    /** Before the feedback link opens: no app-open ad on the way back. */
    @JvmStatic
    fun onFeedbackClicked(activity: Activity) = AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()

    @JvmStatic
    fun getAlertDialogBuilder(activity: Activity): DialogHelper.Builder = DialogHelper.getAlertDialogBuilder(activity)

    @JvmStatic
    fun setupDialogStuff(
        activity: Activity,
        view: View,
        builder: AlertDialog.Builder,
        titleId: Int,
        titleText: String?,
        cancelOnTouchOutside: Boolean,
        callback: ((AlertDialog) -> Any?)?,
        flags: Int
    ) = DialogHelper.setupDialogStuff(
        activity, view, builder, titleId, titleText, cancelOnTouchOutside,
        callback?.let { onShown -> { dialog: AlertDialog -> onShown(dialog); Unit } }, flags
    )
}
