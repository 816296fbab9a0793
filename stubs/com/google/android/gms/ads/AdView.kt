// Stand-in for Google Mobile Ads AdView: a banner frame that "loads" without network and reports
// loaded, impression and paid to its listeners.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    private var size: AdSize? = null
    val adSize: AdSize? get() = size
    var adListener: AdListener? = null
    private var onPaidEventListener: OnPaidEventListener? = null
    fun setOnPaidEventListener(listener: OnPaidEventListener?) { onPaidEventListener = listener }
    var responseInfo: ResponseInfo? = null
        private set
    private var destroyed = false

    fun setAdSize(size: AdSize) { this.size = size }

    fun loadAd(request: AdRequest) {
        StandIn.post {
            val listener = adListener
            if (destroyed) return@post
            if (adUnitId.isNullOrBlank()) { listener?.onAdFailedToLoad(StandIn.noFill()); return@post }
            responseInfo = ResponseInfo()
            if (childCount == 0) addView(TextView(context).apply {
                text = "Ad"; gravity = Gravity.CENTER; setBackgroundColor(Color.LTGRAY); setTextColor(Color.BLACK)
            }, LayoutParams(LayoutParams.MATCH_PARENT, size?.getHeightInPixels(context) ?: LayoutParams.WRAP_CONTENT))
            listener?.onAdLoaded()
            listener?.onAdImpression()
            StandIn.paid(onPaidEventListener)
        }
    }

    fun pause() {}
    fun resume() {}
    fun destroy() { destroyed = true; removeAllViews() }
}
