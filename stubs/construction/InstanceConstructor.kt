// Stand-in for Gson's internal ObjectConstructor as the app names it: makes a new instance.
package construction

interface InstanceConstructor {
    fun createInstance(): Any?
}
