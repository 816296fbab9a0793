// Stand-in for a Firebase Analytics measurement component (a0_2) whose log (zzj) the consent
// helper writes to.
package U4

class a0_2 {
    private val log = MeasurementLog()

    fun zzj(): MeasurementLog = log
}
