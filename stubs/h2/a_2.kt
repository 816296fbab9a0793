// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (a_2): j builds the fetcher for an asset.
package h2

import android.content.res.AssetManager
import com.bumptech.glide.load.data.e_2

interface a_2 {
    fun j(assetManager: AssetManager, filename: String): e_2
}
