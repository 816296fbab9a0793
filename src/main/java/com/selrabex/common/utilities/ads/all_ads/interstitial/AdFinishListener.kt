package com.selrabex.common.utilities.ads.all_ads.interstitial

/**
 * Told how a requested ad ended. Every outcome has an empty default, so a caller overrides only
 * the ones it waits for.
 */
interface AdFinishListener {
    fun adLoaded() {}
    fun adFailed() {}
    fun adFinished() {}
    fun adFreeOrDisabled() {}
    fun adException() {}
    fun adSkipped() {}
    fun onAdImpression() {}
}
