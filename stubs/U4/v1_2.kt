// Stand-in for Firebase Analytics' measurement upload service as the obfuscated code names it:
// the components it starts (d database, k registry session, h store, j storage monitor, g sync
// scheduler, m, f) and their count (t started, u expected).
package U4

class v1_2 {
    @JvmField var b: Any? = Any()
    @JvmField var d: i_2 = i_2(this)
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var j: Any? = null
    @JvmField var k: f1_2 = f1_2(this)
    @JvmField var m: Any? = null
    @JvmField var n: k0_2? = null
    @JvmField var o = false
    @JvmField var t = 0
    @JvmField var u = 0
    private val worker = Worker()
    private val afterConsent = AfterConsent()
    private val log = MeasurementLog()

    fun zzl(): Worker = worker
    fun zzj(): MeasurementLog = log
    fun K(): AfterConsent = afterConsent

    /** Schedules the next upload. */
    fun z() {}

    companion object {
        @JvmStatic
        fun k(component: Any?) {
            checkNotNull(component) { "Upload Component not created" }
        }
    }
}
