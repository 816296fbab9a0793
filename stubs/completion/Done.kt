// Kotlin's Unit as a suspend call's compiled result (Unit.INSTANCE), under the name the app uses.
package completion

object Done {
    @JvmField
    val INSTANCE: Unit = Unit
}
