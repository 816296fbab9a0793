// Stand-in for lifecycle's SavedStateHandleSupport (obfuscated T): f gives the view model that
// keeps an owner's saved-state handles by key (the library's own is internal).
package androidx.lifecycle

object T_2 {
    @JvmStatic
    fun f(owner: d0_2): SavedStateHandles =
        ViewModelProvider(owner).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandles::class.java)

    /** The handles of one owner, by key. */
    class SavedStateHandles : ViewModel() {
        val handles: MutableMap<String, SavedStateHandle> = LinkedHashMap()
    }
}
