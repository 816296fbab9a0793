package app.ads

import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener

/**
 * Hands an ad's outcome to a plain callback. Kind 0 reports whether the ad loaded (true on
 * adLoaded, false when it failed, threw or ads are off); kind 1 calls back once the ad has loaded
 * or could not be shown.
 */
class AdCallbackAdapter private constructor(private val callback: Any, private val kind: Int) : AdFinishListener {

    constructor(callback: (Boolean) -> Unit, kind: Int) : this(callback as Any, kind)

    constructor(callback: () -> Unit, kind: Int) : this(callback as Any, kind)

    @Suppress("UNCHECKED_CAST")
    private fun report(loaded: Boolean) {
        if (kind == 0) (callback as (Boolean) -> Unit).invoke(loaded) else (callback as () -> Unit).invoke()
    }

    override fun adLoaded() = report(true)

    override fun adFailed() = report(false)

    override fun adFreeOrDisabled() = report(false)

    override fun adException() = report(false)
}
