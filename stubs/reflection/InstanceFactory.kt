// Stand-in for Gson's ObjectConstructor (as the app names it): makes a new instance.
package reflection

interface InstanceFactory {
    fun construct(): Any?
}
