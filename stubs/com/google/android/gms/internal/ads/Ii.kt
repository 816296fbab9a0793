// Stand-in for Google Mobile Ads' internal task holder as the obfuscated code names it: c is the
// scheduled task (i8.y_2) it runs.
package com.google.android.gms.internal.ads

class Ii(@JvmField val c: Any?)
