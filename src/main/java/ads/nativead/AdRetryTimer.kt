package ads.nativead

import android.app.Activity
import android.os.CountDownTimer
import android.util.Pair
import android.view.View
import app.ui.ComponentHolder
import com.facebook.appevents.g_2
import com.selrabex.common.utilities.ads.all_ads.interstitial.AdFinishListener
import config.AdConfig

/**
 * Waits, up to the full-screen timeout, for the native ad that a fallback fetch preloads. When it
 * arrives it is bound into the holder and the listener gets adLoaded; if none has arrived when
 * the wait ends, the holder's ad view is hidden and the listener gets adFailed.
 */
class AdRetryTimer(
    private val holder: ComponentHolder,
    private val activity: Activity,
    private val pair: Pair<Int?, Int?>?,
    private val listener: AdFinishListener?,
    private val actName: String,
    private val keyForAdId: String,
    private val allowRetry: Boolean,
    private val fallback: Boolean
) : CountDownTimer(AdConfig.loadTimeout, 500L) {

    override fun onTick(millisUntilFinished: Long) {
        val ad = NativeAdLoader2.nativeAd ?: return
        cancel()
        NativeAdLoader2.preloadTimer = null
        if (activity.isFinishing || activity.isDestroyed) return
        holder.release()
        listener?.adLoaded()
        populateNativeAdView(activity, ad, holder, pair)
    }

    override fun onFinish() {
        NativeAdLoader2.preloadTimer = null
        if (NativeAdLoader2.nativeAd != null) return onTick(0L)
        (holder.payload as View?)?.let { g_2.j(it) }
        listener?.adFailed()
    }
}
