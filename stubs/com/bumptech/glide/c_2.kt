// Kotlin standard-library functions under the obfuscated name the app's code calls: j is thread { }.
package com.bumptech.glide

import kotlin.concurrent.thread

object c_2 {
    @JvmStatic
    fun j(block: () -> Unit): Thread = thread(block = block)
}
