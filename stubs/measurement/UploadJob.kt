// Stand-in for Firebase Analytics' upload job (as the app names it): nothing is sent; it keeps the
// outcome of the last upload it is told of.
package measurement

open class UploadJob {
    var lastSuccess = false
    var lastCode = 0
    var lastError: Throwable? = null

    fun onUploadFinished(success: Boolean, code: Int, e: Throwable?, body: ByteArray?) {
        lastSuccess = success
        lastCode = code
        lastError = e
    }
}
