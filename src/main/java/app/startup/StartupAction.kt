package app.startup

import android.app.Activity
import app.billing.NetworkUtils
import app.providers.PurchaseCheck
import app.ui.callbacks.SwitchLambda
import com.selrabex.common.utilities.ads.AdModuleController

/**
 * Kind 1: the splash's purchase check has its answer. With nothing owned, finishCallback's
 * SwitchLambda kind 5 marks the app unpaid and not ad-free; an owned purchase makes it ad-free.
 */
class StartupAction(
    private val manager: PurchaseCheck,
    private val activity: Activity,
    private val finishCallback: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (manager.purchases.isEmpty()) {
            SwitchLambda(finishCallback, 5).invoke()
        } else {
            NetworkUtils.setAdFree(activity, true)
            AdModuleController.with().setIsAppAdFree(true)
        }
    }
}
