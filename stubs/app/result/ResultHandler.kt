// Stand-in for AndroidX Activity's ActivityResultCallback, untyped.
package app.result

interface ResultHandler {
    fun onActivityResult(result: Any?)
}
