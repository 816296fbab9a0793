// Kotlin's buildSet finishing step under the obfuscated name the Room tracker code uses: a(set)
// hands back the built set.
package e8

import T8.k_2

object f_2 {
    @JvmStatic
    fun a(builder: k_2): k_2 = builder
}
