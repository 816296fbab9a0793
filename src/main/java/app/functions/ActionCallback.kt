package app.functions

/**
 * A callback that takes nothing; Kotlin lambdas convert to it.
 */
fun interface ActionCallback {
    operator fun invoke(): Any
}
