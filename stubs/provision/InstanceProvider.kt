// Stand-in for Dagger's Provider (as the app names it).
package provision

interface InstanceProvider {
    fun provide(): Any?
}
