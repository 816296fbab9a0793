// Stand-in for AndroidX DataStore's single-process store under its obfuscated name: b() is its
// file, i its state holder (f sets the state), m the lock and l the paths of the stores open.
package n0

import java.io.File

class E_2(private val file: File) {
    class State {
        @Volatile
        var value: Any? = null
            private set

        fun f(state: Any?) {
            value = state
        }
    }

    @JvmField
    val i = State()

    fun b(): File = file

    companion object {
        @JvmField
        val m = Any()

        @JvmField
        val l: MutableSet<String> = HashSet()
    }
}
