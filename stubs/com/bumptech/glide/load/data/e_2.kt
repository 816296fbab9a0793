// Stand-in for Glide's DataFetcher (load.data.e_2) and its asset-path fetcher (k_2) as the app
// names them.
package com.bumptech.glide.load.data

import android.content.res.AssetManager

interface e_2

/** Fetches the asset at path; kind 1 is a file descriptor, others a stream. */
class k_2(val assets: AssetManager, val path: String, val kind: Int) : e_2
