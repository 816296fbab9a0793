// Stand-in for Firebase's Qualified: a type bound under a qualifier annotation, the key a component
// container looks a dependency up by.
package components

data class Qualified<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
