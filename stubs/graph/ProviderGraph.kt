// Stand-in for a Dagger component (as the app names it): its providers.
package graph

class ProviderGraph {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var direct: Any? = null

    @JvmField
    var firstBinding: Any? = null

    @JvmField
    var secondBinding: Any? = null

    @JvmField
    var thirdBinding: Any? = null

    @JvmField
    var fourthBinding: Any? = null
}
