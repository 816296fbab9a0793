// Stand-in for AppLovin's full-screen ad activity: its posted close task (a) finishes it.
package com.applovin.adview

import android.app.Activity

open class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(activity: AppLovinFullscreenActivity) = activity.finish()
    }
}
