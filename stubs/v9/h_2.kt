// Stand-in for a kotlinx.coroutines completion handler under its obfuscated name: b() runs its
// action once the job it watches completes.
package v9

class h_2(private val action: () -> Unit) {
    fun b() = action()
}
