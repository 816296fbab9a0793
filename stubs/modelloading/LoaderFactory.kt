// Stand-in for Glide's model loading (ModelLoaderFactory, MultiModelLoaderFactory, ModelLoader,
// AssetUriLoader / ResourceUriLoader) as the app names it: factories that build loaders for a model
// type, and the loaders they build.
package modelloading

import android.content.res.AssetManager
import android.content.res.Resources
import com.bumptech.glide.load.data.e_2

interface DataLoader

interface LoaderRegistry {
    fun build(modelClass: Class<*>, dataClass: Class<*>): DataLoader
}

interface LoaderFactory {
    fun buildLoader(factories: LoaderRegistry): DataLoader
}

interface AssetFetcherSource {
    fun createFetcher(model: AssetManager, prefix: String): e_2
}

/** Loads a Uri's data: from the assets through the fetcher source, or as a resource through the Uri loader. */
class UriDataLoader private constructor(val source: Any, val kind: Int, val delegate: Any) : DataLoader {
    constructor(assets: AssetManager, kind: Int, fetchers: AssetFetcherSource) : this(assets as Any, kind, fetchers as Any)
    constructor(resources: Resources, uriLoader: DataLoader) : this(resources as Any, -1, uriLoader as Any)
}
