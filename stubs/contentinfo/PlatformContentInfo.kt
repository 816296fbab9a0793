// Stand-in for AndroidX's InputContentInfoCompat implementation on API 25 and later (as the app
// names it): the content, its description and its link.
package contentinfo

import android.content.ClipDescription
import android.net.Uri

class PlatformContentInfo(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?)
