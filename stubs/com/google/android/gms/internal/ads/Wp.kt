// Glide's byte-array pool (served package) under the obfuscated name the image code uses.
package com.google.android.gms.internal.ads

typealias Wp = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
