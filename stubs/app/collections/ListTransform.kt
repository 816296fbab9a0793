// Stand-in for a library list function (Arch Function<I, O>): turns one value into another.
package app.collections

interface ListTransform {
    fun apply(input: Any?): Any
}
