package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

import android.view.View

/** Stand-in for the IronSource SDK's native ad view binder: the view the ad is shown in. */
open class AdapterNativeAdViewBinder(val networkNativeAdView: View?)
