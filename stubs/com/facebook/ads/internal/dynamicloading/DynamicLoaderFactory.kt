// Stand-in for Facebook Audience Network's dynamic loader (an ad SDK, not rebuilt): the loader
// makes a media API that shows nothing.
package com.facebook.ads.internal.dynamicloading

import android.content.Context
import com.facebook.ads.MediaView

class MediaViewApi {
    var initializedFor: MediaView? = null

    fun initialize(params: MediaView.ConstructorParams, view: MediaView) {
        initializedFor = view
    }
}

class DynamicLoader(val context: Context) {
    fun createMediaViewApi(): MediaViewApi = MediaViewApi()
}

object DynamicLoaderFactory {
    @JvmStatic
    fun makeLoader(context: Context): DynamicLoader = DynamicLoader(context)
}
