/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui2

object UnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
