// Stand-in for a factory interface (p3.g_2): a() makes a new instance.
package p3

interface g_2 {
    fun a(): Any
}
