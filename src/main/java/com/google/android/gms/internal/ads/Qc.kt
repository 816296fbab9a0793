package com.google.android.gms.internal.ads

/**
 * A holder of four values that its users read by position: b, c, d and f (a language row keeps
 * its root, layout, radio button and text here).
 */
class Qc(@JvmField var b: Any?, @JvmField var c: Any?, @JvmField var d: Any?, @JvmField var f: Any?)
