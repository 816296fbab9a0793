// Stand-in for the switch map (e0_2.a) the measurement log uses: a level's position (F.f_2.d) to
// the case ConsentHolder.logMessage switches on (1 to 4); positions 0 and 5 give 0, the default log.
package U4

object e0_2 {
    @JvmField val a = intArrayOf(0, 1, 2, 3, 4, 0)
}
