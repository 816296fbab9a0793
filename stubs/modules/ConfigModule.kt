// Stand-in for a Dagger module (as the app names it): the values it provides, by index.
package modules

class ConfigModule(private val values: List<Any?>) {
    fun provide(index: Int): Any? = values.getOrNull(index)
}
