// Stand-in for a Facebook SDK internal loader (l): its posted task (g) runs the pending load once.
package com.facebook.internal

class l(private val load: Runnable?) {
    @JvmField var loaded = false

    companion object {
        @JvmStatic
        fun g(loader: l) {
            if (!loader.loaded) {
                loader.loaded = true
                loader.load?.run()
            }
        }
    }
}
