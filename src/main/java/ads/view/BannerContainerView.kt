package ads.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout

/**
 * The frame a banner loads into. While loading, its placeholder content pulses like a shimmer;
 * the pulse stops when the banner arrives or the load ends.
 */
class BannerContainerView(context: Context) : FrameLayout(context) {

    private var pulse: ObjectAnimator? = null

    val isLoading: Boolean get() = pulse != null

    fun startLoading() {
        if (pulse != null) return
        pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopLoading() {
        pulse?.cancel()
        pulse = null
        alpha = 1f
    }

    fun bind() = startLoading()
    fun start() = startLoading()
    fun showLoading() = startLoading()
    fun unbind() = stopLoading()
    fun stop() = stopLoading()
    fun hideLoading() = stopLoading()
    fun onBannerLoaded() = stopLoading()

    /** Stops loading and drops the placeholder content. */
    fun clear() {
        stopLoading()
        removeAllViews()
    }
}
