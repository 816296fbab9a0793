// Stand-in for RxJava's Function (v8.c_2): apply maps a value.
package v8

interface c_2 {
    fun apply(consent: Any?): Any?
}
