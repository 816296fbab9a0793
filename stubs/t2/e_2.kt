// Glide's RequestOptions under the short name the native-ad populator uses; d = diskCacheStrategy.
package t2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class e_2 : RequestOptions() {
    fun d(strategy: DiskCacheStrategy): RequestOptions = diskCacheStrategy(strategy)
}
