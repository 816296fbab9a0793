// Stand-in for a library progress indicator (MultiAnimatorListener kind 6): its animation ran out.
package progress

open class ProgressHolder {
    var completed = false

    fun complete() {
        completed = true
    }
}
