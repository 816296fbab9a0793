// Stand-in for a library holder of a pending task as the obfuscated code names it: d is the task,
// l() runs it.
package app.io

class L_2(@JvmField val d: Task) {
    fun interface Task {
        fun l()
    }
}
