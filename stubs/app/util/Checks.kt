// Stand-in for the argument check of gRPC's Preconditions, message first.
package app.util

object Checks {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
