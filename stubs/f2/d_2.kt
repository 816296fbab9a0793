// Stand-in for a context-bound helper (f2.d_2) that ConsentHolder's context constructor holds.
package f2

import android.content.Context

class d_2(@JvmField val context: Context, @JvmField val kind: Int)
