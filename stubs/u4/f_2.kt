package u4

import o4.i_2

/**
 * Stand-in for the Uploader's offline critical section (obfuscated u4.f): with no network the
 * context is scheduled again for the next attempt.
 */
class f_2(val uploader: h_2, val transportContext: i_2, val attempt: Int) : v4.i_2.Section<Any?> {
    override fun execute(): Any? {
        uploader.d.a(transportContext, attempt + 1, false)
        return null
    }
}
