// Stand-in for Play Core's AppUpdateInfo under its obfuscated name: b is the update
// availability, c the install status. No update service runs here, so nothing hands one out.
package I5

class a_2(@JvmField val b: Int, @JvmField val c: Int)
