package P0

/**
 * Stand-in for ProfileInstaller's DeviceProfileWriter (obfuscated P0.a): [d] is its diagnostics
 * callback, which each write result is posted to.
 */
open class a_2(@JvmField val d: c_2)
