package h

import androidx.activity.result.ActivityResultCallback

/**
 * Stand-in for AndroidX's ActivityResultCallback under its obfuscated name (h.b): [g] receives
 * the result; as a real ActivityResultCallback it can be handed to registerForActivityResult.
 */
fun interface b_2<O> : ActivityResultCallback<O> {
    fun g(result: O)

    override fun onActivityResult(result: O) = g(result)
}
