/*
 * A Runnable that ends an ad flow for listener: task 0 goes through
 * AdModuleController.notifyAdFreeOrDisabled, and any other id calls adFinished() directly.
 */
package ads.module

import com.selrabex.common.utilities.ads.AdModuleController
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

internal class RunnableAdTask(private val listener: AdFinishListener, private val taskId: Int) : Runnable {
    override fun run() =
        when (taskId) {
            0 -> AdModuleController.notifyAdFreeOrDisabled(listener)
            else -> listener.adFinished()
        }
}
