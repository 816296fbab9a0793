// Stand-in for the User Messaging Platform's consent-form state (U_2): e is its lock, g whether a
// consent-info update is under way.
package Q4

class U_2 {
    @JvmField val e = Any()
    @JvmField var g = false
}
