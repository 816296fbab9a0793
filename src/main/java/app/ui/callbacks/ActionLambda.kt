/*
 * Runs a deferred completion step for one of three screens, chosen by mode: 1 passes enabled to
 * TaskActivity.handleResult, 0 passes it to EventActivity.handleResult, and any other value loads
 * a banner ad on a CallEndActivity. The target activity is fixed at construction and cast on each
 * invoke, so it must match the mode or a ClassCastException is thrown.
 */
package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity
import app.ads.loadBannerAd
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.ralrazo.event.planner.reminder.activities.TaskActivity
import com.example.demoapp.caller.activity.CallEndActivity
import views.ContainerUtils

class ActionLambda : () -> Unit {

    @JvmField
    val mode: Int

    @JvmField
    val target: AppCompatActivity

    @JvmField
    val enabled: Boolean

    constructor(target: AppCompatActivity, enabled: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.enabled = enabled
    }

    override fun invoke() {
        when (mode) {
            1 -> {
                val taskActivity = target as TaskActivity
                taskActivity.handleResult(enabled)
            }
            0 -> {
                val eventActivity = target as EventActivity
                eventActivity.handleResult(enabled)
            }
            else -> {
                val callEndActivity = target as CallEndActivity
                // The ad container is prepared before loadBannerAd receives it, and enabled is
                // passed on as showLoader.
                callEndActivity.binding?.adContainer?.let {
                    ContainerUtils.prepare(it)
                }
                loadBannerAd(
                    callEndActivity,
                    callEndActivity.getString(
                        R.string.my_call_endScreen_banner_high,
                    ),
                    callEndActivity.resources.getString(
                        R.string.my_call_endScreen_banner_native,
                    ),
                    showLoader = enabled,
                    layout = callEndActivity.binding?.adContainer!!,
                    keyForAdIDFromBannerAdIdModelMap = callEndActivity.getString(
                        R.string.ad_banner_key,
                    ),
                )
            }
        }
    }
}
