package app.functions

/**
 * A callback that takes nothing; Kotlin lambdas convert to it, and it serves where a () -> Any is taken.
 */
fun interface ActionCallback : () -> Any {
    override operator fun invoke(): Any
}
