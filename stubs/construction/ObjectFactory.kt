// Stand-in for Gson's object constructor (as the app names it): builds an empty instance.
package construction

interface ObjectFactory {
    val type: Any
}
