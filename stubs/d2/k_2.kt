// Glide's DiskCacheStrategy constants under the short names the native-ad populator uses, in the
// order Glide declares them (a = ALL, b = NONE, c = DATA, d = RESOURCE, e = AUTOMATIC).
package d2

import com.bumptech.glide.load.engine.DiskCacheStrategy

object k_2 {
    @JvmField val a: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField val b: DiskCacheStrategy = DiskCacheStrategy.NONE
    @JvmField val c: DiskCacheStrategy = DiskCacheStrategy.DATA
    @JvmField val d: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
    @JvmField val e: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
