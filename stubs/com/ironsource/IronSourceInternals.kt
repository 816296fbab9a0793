// Stand-ins for IronSource SDK internals under their obfuscated names, as the app's callbacks post
// them. No ad network here: an init succeeds at once, a shown or failed ad and an impression are
// handed to the listeners given or kept on the object.
package com.ironsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

/** The ads SDK's init (unity3d.ironsourceads). */
object oi {
    @JvmStatic
    fun d(request: InitRequest?, context: Context?, listener: InitListener?) {
        if (request != null) listener?.onInitSuccess()
    }
}

/** LevelPlay's init. */
object kk {
    @JvmStatic
    fun d(context: Context?, request: LevelPlayInitRequest?, listener: LevelPlayInitListener?) {
        if (request != null) listener?.onInitSuccess(LevelPlayConfiguration(request.appKey))
    }
}

/** A native ad: the assets loaded and the view they are bound to. */
open class sl {
    var adData: AdapterNativeAdData? = null
    var viewBinder: AdapterNativeAdViewBinder? = null

    companion object {
        @JvmStatic
        fun Q(ad: sl?, data: AdapterNativeAdData?, binder: AdapterNativeAdViewBinder?) {
            ad?.adData = data
            ad?.viewBinder = binder
        }
    }
}

/** The named listeners of an ad unit. */
open class j4_2 {
    val listeners = HashMap<String, d_2>()

    /** A listener of an ad unit's events. */
    open class d_2
}

/** A banner's frame: the ad's view is added to it with its layout. */
open class q5_2(val frame: FrameLayout?) {
    companion object {
        @JvmStatic
        fun G(banner: q5_2?, view: View?, params: FrameLayout.LayoutParams?) {
            val frame = banner?.frame ?: return
            if (view == null) return
            frame.removeAllViews()
            if (params != null) frame.addView(view, params) else frame.addView(view)
        }
    }
}

/** The impression listeners. */
open class w4_2 {
    companion object {
        @JvmStatic
        fun b(owner: w4_2?, listener: ImpressionDataListener?, data: ImpressionData?) {
            listener?.onImpressionSuccess(data)
        }
    }
}

/** A full-screen ad unit: the placement last shown and the last show failure. */
open class ik {
    var shownPlacement: String? = null
    var available: Boolean = false
    var lastAdInfo: LevelPlayAdInfo? = null
    var lastError: IronSourceError? = null

    companion object {
        @JvmStatic
        fun g(ad: ik?, placement: String?, activity: Activity?) {
            ad?.shownPlacement = placement
        }

        @JvmStatic
        fun r(error: IronSourceError?, ad: ik?, info: LevelPlayAdInfo?) {
            ad?.lastError = error
            ad?.lastAdInfo = info
        }

        @JvmStatic
        fun q(ad: ik?, available: Boolean, info: LevelPlayAdInfo?) {
            ad?.available = available
            ad?.lastAdInfo = info
        }
    }
}

/** A LevelPlay full-screen ad: the placement last shown and the last load failure. */
open class ak {
    var shownPlacement: String? = null
    var lastError: LevelPlayAdError? = null
    var lastAdInfo: LevelPlayAdInfo? = null

    companion object {
        @JvmStatic
        fun q(ad: ak?, activity: Activity?, placement: String?) {
            ad?.shownPlacement = placement
        }

        @JvmStatic
        fun z(ad: ak?, error: LevelPlayAdError?, info: LevelPlayAdInfo?) {
            ad?.lastError = error
            ad?.lastAdInfo = info
        }
    }
}

/** An ad unit's loaded instance ([li]) and its settings ([kf]). */
open class li

open class kf

open class w6_2 {
    val loaded = HashMap<li, kf?>()

    companion object {
        @JvmStatic
        fun b(owner: w6_2?, instance: li?, settings: kf?) {
            if (owner != null && instance != null) owner.loaded[instance] = settings
        }
    }
}
