// Stand-in for AndroidX core's ContentInfoCompat API 31 helpers (A3.c_2): make a platform
// ContentInfo.Builder and set its link uri, flags and extras.
package A3

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object c_2 {
    @JvmStatic
    fun m(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun v(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun u(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun w(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
