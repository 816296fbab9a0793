// Stand-in for a library's thread-confined flag holder as the obfuscated code names it: g is the
// ThreadLocal set on the thread that runs its task.
package x1

class g_2 {
    @JvmField var g: Any? = ThreadLocal<Boolean>()
}
