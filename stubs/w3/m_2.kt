// Stand-in for a library view's deferred update as the obfuscated code names it: p says an update
// is pending, c() applies it.
package w3

class m_2(private val update: () -> Unit) {
    @JvmField var p = false

    fun c() = update()
}
