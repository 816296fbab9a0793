// Stand-in for Firebase's component model (a Component built from a Builder, and a Dependency on
// another component), as BannerAdUtils registers its logger components.
package components

class Dependency private constructor(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): Dependency = Dependency(type)
    }
}

class Component(
    val provided: Class<*>,
    val type: Int,
    val factory: Any,
    val dependencies: List<Dependency>
) {
    class Builder(private val provided: Class<*>) {
        var type: Int = 0
        var factory: Any? = null
        private val dependencies = ArrayList<Dependency>()

        fun add(dependency: Dependency): Builder {
            dependencies.add(dependency)
            return this
        }

        fun build(): Component = Component(
            provided, type, checkNotNull(factory) { "Missing required property: factory." }, dependencies
        )
    }

    companion object {
        @JvmStatic
        fun builder(provided: Class<*>): Builder = Builder(provided)
    }
}
