// Stand-in for AndroidX's ActivityResultCallback (as the app names it).
package observing

interface ResultObserver {
    fun onResult(result: Any?)
}
