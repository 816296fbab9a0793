/*
 * Fills a NativeAdView held in a ComponentHolder from a loaded NativeAd and sizes it. Text assets
 * are copied when present. When optional assets are absent, their views are either passed to g_2.j
 * or made invisible. The main image may be loaded with Glide into a separate cached ImageView.
 * After the assets are set, setNativeAd binds the ad to the view, and the caller's size pair
 * decides the layout parameters.
 */
package ads.nativead

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ads.appopen.AdPaidEventListener
import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.ComponentHolder
import com.facebook.appevents.g_2
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig

var isNativeAdFlag = false

/**
 * Called from NativeAdListener2.onAdLoaded, which sets a NativeAdPaidListener on the same ad right
 * after this call.
 */
fun Activity.attachPaidEventListener(eventName: String, ad: NativeAd, adID: String) {
    ad.setOnPaidEventListener(
        AdPaidEventListener(
            eventName,
            this,
            adID,
            2
        )
    )
}

fun populateNativeAdView(
    activity: Activity,
    nativeAd: NativeAd,
    customNativeAdView: ComponentHolder,
    pair: Pair<Int?, Int?>?,
) {
    // A null payload returns without binding, and a payload that is not a NativeAdView makes this
    // cast throw ClassCastException. Headline, store, call to action and body are set only when
    // non-null, so a null asset leaves whatever text the view already had.
    val adView: NativeAdView = customNativeAdView.payload as NativeAdView? ?: return

    // Set the headline view.
    if (nativeAd.headline != null) {
        (adView.headlineView as TextView?)?.text = nativeAd.headline
    }

    // Set the store view.
    if (nativeAd.store != null) {
        (adView.storeView as TextView?)?.text = nativeAd.store
    }

    // Set the call to action view.
    if (nativeAd.callToAction != null) {
        (adView.callToActionView as TextView?)?.text = nativeAd.callToAction
    }

    // Set the body view.
    if (nativeAd.body != null) {
        (adView.bodyView as TextView?)?.text = nativeAd.body
    }

    // Set the star rating view.
    if (nativeAd.starRating == null) {
        // When the star rating or price is null, its view is passed to g_2.j; otherwise the view
        // is filled and then passed to g_2.t. The rating is formatted into R.string.rating_text,
        // so a rating of 4.5 puts "4.5" into that resource's text.
        adView.starRatingView?.let { g_2.j(it) }
    } else {
        (adView.starRatingView as TextView?)?.text =
            activity.resources.getString(R.string.rating_text, nativeAd.starRating.toString())
        adView.starRatingView?.let { g_2.t(it) }
    }

    // Set the price view.
    if (nativeAd.price == null) {
        adView.priceView?.let { g_2.j(it) }
    } else {
        (adView.priceView as TextView?)?.text = nativeAd.price
        adView.priceView?.let { g_2.t(it) }
    }

    // Set the icon view.
    if (nativeAd.icon == null) {
        if (AdConfig.isLogEnabled) Log.w("AdLibrary", "populateNativeAdView:  icon is null")
        // INVISIBLE keeps the icon's layout space, unlike GONE, so neighbouring views keep their
        // positions.
        adView.iconView?.visibility = View.INVISIBLE
    } else {
        if (AdConfig.isLogEnabled) Log.w("AdLibrary", "populateNativeAdView:  icon is not null ${nativeAd.icon}")
        (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
        (adView.iconView as ImageView?)?.scaleType = ImageView.ScaleType.FIT_CENTER
        adView.iconView?.let { g_2.t(it) }
    }

    if (nativeAd.advertiser == null) {
        // A missing advertiser is also made INVISIBLE, rather than being passed to g_2.j.
        adView.advertiserView?.visibility = View.INVISIBLE
    } else {
        (adView.advertiserView as TextView?)?.text = nativeAd.advertiser
        adView.advertiserView?.let { g_2.t(it) }
    }

    // Set the media view.
    if (adView.mediaView != null) {
        // When a media view is present, it always gets FIT_CENTER and is passed to g_2.t.
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        adView.mediaView?.let { g_2.t(it) }
        // The holder's cache is treated as a separate ImageView for the main image. It is handled
        // only while it is VISIBLE, and it is then passed to g_2.j.
        val mainImageView = customNativeAdView.cache as ImageView?
        if (mainImageView != null && mainImageView.visibility == View.VISIBLE) {
            (customNativeAdView.cache as ImageView?)?.let { g_2.j(it) }
            // The main image is requested only when the cache view has no drawable yet and the
            // media content has a main image, so a filled view is not loaded again. The Glide
            // request uses DiskCacheStrategy.NONE and CenterCrop, and it delivers into a
            // NativeImageTarget that wraps the view.
            if ((customNativeAdView.cache as ImageView?)?.drawable == null) {
                (customNativeAdView.cache as ImageView?)?.let { imageView ->
                    nativeAd.mediaContent?.mainImage?.let { mainImage ->
                        val requestBuilder = com.bumptech.glide.b_2.d(activity.applicationContext)
                            .i(Drawable::class.java).C(mainImage)
                        val transformedBuilder = requestBuilder.a(t2.e_2().d(DiskCacheStrategy.NONE) as t2.e_2)
                            .s(CenterCrop(), true) as com.bumptech.glide.j_2<Drawable>
                        transformedBuilder.B(NativeImageTarget(imageView), transformedBuilder)
                    }
                }
            }
        }
    }

    if (nativeAd.adChoicesInfo != null) {
        adView.adChoicesView = AdChoicesView(adView.context)
    }

    // Associate the native ad view with the native ad object.
    adView.setNativeAd(nativeAd)

    // -1 requests WRAP_CONTENT and -2 MATCH_PARENT; any other value is used as a size.
    if (pair != null) {
        // Example: Pair(-2, 300) gives a MATCH_PARENT width and a 300 px height, and Pair(400, -1)
        // gives a 400 px width and WRAP_CONTENT. These codes belong to this function:
        // FrameLayout's own constants are MATCH_PARENT = -1 and WRAP_CONTENT = -2, so passing
        // those constants directly gives the opposite size.
        when (pair.first) {
            -1 -> {
                when (pair.second) {
                    -1 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    -2 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    else -> {
                        // A null in either slot reaches an else branch, where its !! throws
                        // NullPointerException. Pair(-1, null) fails here, and Pair(null, -1)
                        // fails in the outer else.
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            pair.second!!
                        )
                    }
                }
            }

            -2 -> {
                when (pair.second) {
                    -1 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    -2 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    else -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            pair.second!!
                        )
                    }
                }
            }

            else -> {
                when (pair.second) {
                    -1 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            pair.first!!,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    -2 -> {
                        adView.layoutParams = FrameLayout.LayoutParams(
                            pair.first!!,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    else -> {
                        // Both values are used as pixel sizes, so Pair(300, 250) gives a 300 by
                        // 250 px view.
                        adView.layoutParams = FrameLayout.LayoutParams(
                            pair.first!!,
                            pair.second!!
                        )
                    }
                }
            }
        }
    }
}
