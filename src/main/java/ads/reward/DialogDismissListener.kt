/*
 * Runs a callback when a dialog is dismissed. Mode 0 guards it with RewardedAdLoader.dialogActive
 * and any other mode with RewardAdManager.debugEnabled. The flag is set before the invoke, so
 * repeated dismissals do nothing until the flag is cleared again.
 */
package ads.reward

import android.content.DialogInterface
import app.functions.ActionCallback
import rewardads.RewardAdManager

class DialogDismissListener(
    private val dismissCallback: ActionCallback,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {

            0 -> {
                val callback = dismissCallback
                if (!RewardedAdLoader.dialogActive) {
                    RewardedAdLoader.dialogActive = true
                    callback.invoke()
                }
            }

            else -> {
                val callback = dismissCallback
                if (!RewardAdManager.debugEnabled) {
                    RewardAdManager.debugEnabled = true
                    callback.invoke()
                }
            }
        }
    }
}
