// Stand-in for a Facebook SDK background task (e_2): a() runs the work it was made with.
package com.facebook

class e_2(private val work: Runnable) {
    fun a() = work.run()
}
