// Stand-in for kotlinx.coroutines' HandlerDispatcher as the obfuscated code names it: d is the
// handler its tasks are posted on.
package o9

import android.os.Handler

class c_2(@JvmField val d: Handler)
