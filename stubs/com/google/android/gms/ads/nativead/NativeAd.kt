// Stand-in for Google Mobile Ads native ads (NativeAd, MediaView, AdChoicesView, NativeAdOptions):
// plain text assets and frames, no network.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

abstract class NativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    class MediaContent(val hasVideoContent: Boolean = false, val mainImage: Drawable? = null)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract val starRating: Double?
    abstract val price: String?
    abstract val store: String?
    abstract val advertiser: String?
    abstract val mediaContent: MediaContent?
    /** AdChoices info; the stand-in serves no AdChoices. */
    val adChoicesInfo: Any? = null
    val responseInfo: ResponseInfo? = ResponseInfo()
    var onPaidEventListener: OnPaidEventListener? = null
        private set
    var destroyed = false
        private set

    fun setOnPaidEventListener(listener: OnPaidEventListener?) { onPaidEventListener = listener; StandIn.paid(listener) }
    /**
     * Only sets the flag in this stub; the SDK's destroy also releases the ad's resources.
     */
    fun destroy() { destroyed = true }

    companion object {
        internal fun standIn(context: Context, adUnitId: String): NativeAd = object : NativeAd() {
            override val headline = "Stand-in ad"
            override val body = adUnitId
            override val callToAction = "Open"
            override val icon = object : Image() {
                override val drawable: Drawable = ColorDrawable(Color.rgb(66, 133, 244))
                override val uri: Uri? = null
            }
            override val starRating: Double? = 4.0
            override val price: String? = null
            override val store: String? = null
            override val advertiser: String? = "Stand-in"
            override val mediaContent = MediaContent(false, ColorDrawable(Color.LTGRAY))
        }
    }
}

class NativeAdOptions private constructor(val adChoicesPlacement: Int) {
    class Builder {
        private var placement = ADCHOICES_TOP_RIGHT
        fun setAdChoicesPlacement(placement: Int): Builder { this.placement = placement; return this }
        fun build() = NativeAdOptions(placement)
    }

    companion object {
        const val ADCHOICES_TOP_LEFT = 0
        const val ADCHOICES_TOP_RIGHT = 1
    }
}

class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: NativeAd.MediaContent? = null
        set(value) { field = value; background = value?.mainImage }
    var imageScaleType: ImageView.ScaleType? = null
        private set

    /**
     * The scale type is only stored here, unlike the SDK's MediaView, which applies it to the
     * image it shows; this stub draws mainImage as the frame's background, which the stored value
     * does not affect.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType?) { imageScaleType = scaleType }
}

class AdChoicesView(context: Context) : FrameLayout(context)
