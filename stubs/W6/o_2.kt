// Stand-in for Crashlytics' cached settings file under its obfuscated name (W6.o): a the context, b the file name.
package W6

import android.content.Context

class o_2(@JvmField val a: Context, @JvmField val b: String)
