// Stand-in for the obfuscated level helper (F.f_2): d(level) gives the level's position in the
// measurement log's switch map (U4.e0_2.a), out-of-range levels the last one.
package F

object f_2 {
    @JvmStatic
    fun d(level: Int): Int = if (level in 0..4) level else 5
}
