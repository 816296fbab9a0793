/*
 * A function object that AdApplication runs from its lifecycle handlers. Action 0 asks
 * appOpenAdManager to load an open ad for the current activity, and any other value shows one if
 * available. Both paths do nothing when AdConfig.appOpenAdUnitId is null, the activity reference
 * is empty, or the manager is null.
 */
package ads.module

import ads.config.AdConfig

internal class LoadOrShowAdAction(private val application: AdApplication, private val actionId: Int) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                if (AdConfig.appOpenAdUnitId != null) {
                    application.currentActivityRef?.get()
                        ?.let { application.appOpenAdManager?.loadOpenAd(it) }
                }
            }

            else -> {
                if (AdConfig.appOpenAdUnitId != null && application.currentActivityRef?.get() != null) {
                    val finishListener = application.finishListener ?: DefaultAdFinishListener()
                    application.currentActivityRef?.get()
                        ?.let { application.appOpenAdManager?.showAdIfAvailable(it, finishListener) }
                }
            }
        }
    }
}
