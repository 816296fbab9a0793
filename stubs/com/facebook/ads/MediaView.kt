// Stand-in for Facebook Audience Network's MediaView (an ad SDK, not rebuilt): a frame that holds
// the view of the media API a loader makes; no media is ever fetched.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.internal.dynamicloading.MediaViewApi

class MediaView(context: Context) : FrameLayout(context) {
    class ConstructorParams(@JvmField val context: Context)

    @JvmField val mConstructorParams = ConstructorParams(context)
    @JvmField var mAdComponentViewApi: Any? = null
    lateinit var mMediaViewApi: MediaViewApi

    fun attachAdComponentViewApi(api: Any?) {
        mAdComponentViewApi = api
    }
}
