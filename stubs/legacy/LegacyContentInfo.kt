// Stand-in for AndroidX's InputContentInfoCompat implementation before API 25 (as the app names
// it): the content, its description and its link.
package legacy

import android.content.ClipDescription
import android.net.Uri

class LegacyContentInfo(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?)
