/*
 * Bean-style getters and setters over four fields. Every field starts null, each setter stores the
 * given reference as it is with no checks, and one model can hold a native ad and a banner at the
 * same time.
 */
package com.selrabex.common.utilities.ads.model;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

/** A loaded native ad or banner, with the screen that asked for it and its id-map key. */
public class AdDataModel {
    private NativeAd mNativeAd;
    private AdView mAdView;
    private String oldActName;
    private String keyForAdIDFromNativeAdIdModelMap;

    public NativeAd getMNativeAd() {
        return mNativeAd;
    }

    public void setMNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    public AdView getMAdView() {
        return mAdView;
    }

    public void setMAdView(AdView adView) {
        mAdView = adView;
    }

    public String getOldActName() {
        return oldActName;
    }

    public void setOldActName(String actName) {
        oldActName = actName;
    }

    public String getKeyForAdIDFromNativeAdIdModelMap() {
        return keyForAdIDFromNativeAdIdModelMap;
    }

    public void setKeyForAdIDFromNativeAdIdModelMap(String key) {
        keyForAdIDFromNativeAdIdModelMap = key;
    }
}
