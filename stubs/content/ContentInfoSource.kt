// Stand-in for androidx.core's ContentInfoCompat implementation interface as the app names it: the
// parts of a platform ContentInfo.
package content

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoSource {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}
