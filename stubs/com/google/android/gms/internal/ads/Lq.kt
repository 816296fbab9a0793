// Stand-in for a Google Mobile Ads internal name that the app's code also uses as a dialog holder:
// c the activity, d the callback, e the lazily made binding of the dialog's switches.
package com.google.android.gms.internal.ads

class Lq(@JvmField var c: Any? = null, @JvmField var d: Any? = null, @JvmField var e: Any? = null)
