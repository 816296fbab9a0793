// Kotlin's int progression (first..last by step) under the name BannerAdUtils uses.
package ranges

class StepRange(val first: Int, val last: Int, val step: Int) : Iterable<Int> {
    override fun iterator(): Iterator<Int> = IntProgression.fromClosedRange(first, last, step).iterator()

    companion object {
        @JvmField
        val EMPTY = StepRange(1, 0, 1)
    }
}
