// Stand-in for the Facebook SDK's internal Utility as the app names it: running work off the main
// thread (M), hashing (v), and the dialog URI builder with its authority (a, o).
package com.facebook.internal

import android.net.Uri
import android.os.Bundle
import java.security.MessageDigest
import java.util.concurrent.Executors

object E_2 {
    private val executor = Executors.newSingleThreadExecutor()

    /** Runs the task on a background thread. */
    @JvmStatic
    fun M(task: Runnable) {
        executor.execute(task)
    }

    /** The hex digest of bytes under the algorithm, null when the algorithm is unknown. */
    @JvmStatic
    fun v(algorithm: String, bytes: ByteArray): String? = try {
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    /** The authority dialogs are opened on. */
    @JvmStatic
    fun o(): String = "m.facebook.com"

    /** https://authority/path with the bundle's values as query parameters. */
    @JvmStatic
    fun a(authority: String, params: Bundle?, path: String): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        params?.keySet()?.forEach { key -> params.get(key)?.let { builder.appendQueryParameter(key, it.toString()) } }
        return builder.build()
    }
}
