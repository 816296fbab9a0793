// Stand-in for AppLovin MAX's native ad: no ad network is reached; it counts the clicks on its views.
package com.applovin.mediation.nativeAds

import android.view.View

open class MaxNativeAd {
    var clickCount = 0
        private set

    open fun performClick(view: View?) {
        clickCount++
    }
}
