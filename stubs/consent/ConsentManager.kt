// Stand-in for the User Messaging Platform's consent manager internals (as the app names them):
// whether a consent info update runs, changed under lock.
package consent

class ConsentManager {
    @JvmField
    val lock = Any()

    @JvmField
    var updating = false
}
