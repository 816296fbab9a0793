// Stand-in for AndroidX core's ContentInfoCompat.Compat31Impl (g0_2): wraps the platform ContentInfo.
package A2

import android.view.ContentInfo

class g0_2(@JvmField val info: ContentInfo)
