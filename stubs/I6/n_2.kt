// Stand-in for Firebase In-App Messaging's display callbacks (I6.n_2): f reports a dismissal.
package I6

open class n_2 {
    @JvmField val dismissals = ArrayList<y6.q_2>()

    open fun f(type: y6.q_2) {
        dismissals.add(type)
    }
}
