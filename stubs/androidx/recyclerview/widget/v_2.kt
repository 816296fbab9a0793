// Stand-in for RecyclerView's FastScroller under its obfuscated name (ScrollListener kind 2 reads
// its package-private state): the list (s), its size (q, r), the minimum scrollable length (a),
// which scrollbars are needed (t, u), the thumbs' centres and lengths (l, k, o, n) and the state
// (v; f sets it: 0 hidden, 1 visible, 2 dragging).
package androidx.recyclerview.widget

class v_2(@JvmField val s: RecyclerView, @JvmField val a: Int) {
    @JvmField var q = 0
    @JvmField var r = 0
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var k = 0
    @JvmField var l = 0
    @JvmField var n = 0
    @JvmField var o = 0
    @JvmField var v = 0

    fun f(state: Int) {
        v = state
        s.invalidate()
    }
}
