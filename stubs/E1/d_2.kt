// Stand-in for Lottie's network-cache provider (E1.d_2): b is the context whose cache folder holds
// the downloaded animations.
package E1

import android.content.Context

class d_2(@JvmField val b: Context)
