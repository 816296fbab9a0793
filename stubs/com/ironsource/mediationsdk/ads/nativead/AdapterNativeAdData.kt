package com.ironsource.mediationsdk.ads.nativead

/** Stand-in for the IronSource SDK's native ad assets as an adapter hands them over. */
open class AdapterNativeAdData(val title: String?, val body: String?, val callToAction: String?)
