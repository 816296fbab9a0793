// Stand-in for Glide's RequestManager lifecycle hook as the obfuscated code names it: d is the
// lifecycle the manager adds itself to (l).
package com.bumptech.glide

class m_2(@JvmField val d: Lifecycle) {
    fun interface Lifecycle {
        fun l(manager: m_2)
    }
}
