// Stand-in for LiveData's internals as the obfuscated code names them: a the data lock, f the
// value posted and not yet set (k while none), h sets the value on the main thread.
package androidx.lifecycle

open class E_2 : MutableLiveData<Any?>() {
    @JvmField val a = Any()
    @JvmField @Volatile var f: Any? = k

    fun h(value: Any?) {
        setValue(value)
    }

    companion object {
        @JvmField val k = Any()
    }
}
