// Stand-in for a library's scored element, ordered by descending score (rank()).
package app.scoring

fun interface RankedItem {
    fun rank(): Float
}
