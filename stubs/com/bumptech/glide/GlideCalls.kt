// Glide's entry point and request builder under the short names the native-ad populator
// (ads/nativead/NativeAdPopulator.kt) calls: b_2.d = Glide.with(context), .i = as(type), j_2 = a
// RequestBuilder with C = load, a = apply, s = transform and B = into. Hands on to the served Glide.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.target.Target

class b_2(private val manager: RequestManager) {

    fun <T> i(type: Class<T>): j_2<T> = j_2(manager.`as`(type))

    companion object {
        @JvmStatic
        fun d(context: Context): b_2 = b_2(Glide.with(context))
    }
}

class j_2<T>(private val builder: RequestBuilder<T>) {

    fun C(model: Any?): j_2<T> = j_2(builder.load(model))

    fun a(options: BaseRequestOptions<*>): j_2<T> = j_2(builder.apply(options))

    fun s(transformation: Transformation<Bitmap>, required: Boolean): j_2<T> = j_2(builder.transform(transformation))

    fun <Y : Target<T>> B(target: Y, from: j_2<T>): Y = from.builder.into(target)
}
