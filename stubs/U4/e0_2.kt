// Stand-in for the switch map (e0_2.a) the measurement log uses: a level's position (F.f_2.d) to
// its case, 1 verbose, 2 debug, 3 info, 4 warn; other positions use the error log.
package U4

object e0_2 {
    @JvmField val a = intArrayOf(0, 1, 2, 3, 4, 0)
}
