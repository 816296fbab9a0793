// Stand-in for a Firebase component provider (N6.b_2): get() gives the value it provides.
package N6

class b_2(private val value: Any?) {
    fun get(): Any? = value
}
