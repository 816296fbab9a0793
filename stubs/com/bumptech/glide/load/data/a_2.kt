// Stand-in for Glide's local-uri fetcher (a_2): opens the uri through the content resolver; kind 1
// is a file descriptor, others a stream.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class a_2(val resolver: ContentResolver, val uri: Uri, val kind: Int) : e_2
