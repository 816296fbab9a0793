// Stand-in for Firebase Analytics' upload response listener (as the app names it).
package measurement

interface ResponseListener {
    fun onResponse(str: String?, interceptResult: Int, e: Throwable?, body: ByteArray?, headers: Map<*, *>?)
}
