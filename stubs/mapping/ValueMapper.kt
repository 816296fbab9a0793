// Stand-in for the AppLovin SDK's value-mapping function interface (package renamed "mapping").
package mapping

fun interface ValueMapper {
    fun apply(input: Any?): Any
}
