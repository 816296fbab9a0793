// The app's name for AndroidX's MutableLiveData (served package) with its postValue as g.
package androidx.lifecycle

open class F_2<T>(val kind: Int) : MutableLiveData<T>() {
    fun g(value: T) = postValue(value)
}
