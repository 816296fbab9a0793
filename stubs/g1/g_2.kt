// Stand-in for a library scroller view as the obfuscated code names it: setScrollState sets its
// scroll state, q() settles it.
package g1

class g_2 {
    @JvmField var scrollState = 0

    fun setScrollState(state: Int) {
        scrollState = state
    }

    fun q() {}
}
