/*
 * Runs the callback when a dialog is cancelled. Types other than 0 guard it with a static flag, so
 * the callback runs only while the flag is false, and the flag is set first.
 */
package app.ui4

import android.content.DialogInterface
import ads.reward.RewardedAdLoader
import rewardads.RewardAdManager

class DialogCancelListener(
    private val callback: () -> Any?,
    private val type: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        when (type) {
            0 -> callback.invoke()
            1 -> {
                if (!RewardedAdLoader.dialogActive) {
                    RewardedAdLoader.dialogActive = true
                    callback.invoke()
                }
            }
            else -> {
                if (!RewardAdManager.debugEnabled) {
                    RewardAdManager.debugEnabled = true
                    callback.invoke()
                }
            }
        }
    }
}
