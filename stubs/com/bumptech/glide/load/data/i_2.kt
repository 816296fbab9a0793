// Stand-in for Glide's InputStreamRewinder: c is its buffered stream.
package com.bumptech.glide.load.data

class i_2(@JvmField val c: Any?)
