// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (E_2): i builds the fetcher for a uri.
package h2

import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface E_2 {
    fun i(uri: Uri): e_2
}
