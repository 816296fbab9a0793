// Stand-in for Glide's AssetUriLoader (b_2): loads file:///android_asset uris through the fetcher
// factory it holds.
package h2

import android.content.res.AssetManager

class b_2(@JvmField val assets: AssetManager, @JvmField val kind: Int, @JvmField val factory: a_2) : r_2
