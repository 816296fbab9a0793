// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner under its obfuscated name (L_2): the
// started (b) and resumed (c) counters, the pause-sent (d) and stop-sent (f) flags and the registry
// (h) that its delayed pause task (TaskRunner kind 2) reads.
package androidx.lifecycle

class L_2 : LifecycleOwner {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = true
    @JvmField var f = true
    @JvmField val h = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = h
}
