// Stand-in for Firebase Analytics' measurement sender as the obfuscated code names it: its
// registrar n, relay handler r, log k and settings i; the static checks that a component is set.
package U4

class k0_2 {
    @JvmField val n = Registrar()
    @JvmField var r: Any? = null
    @JvmField val k = MeasurementLog()
    @JvmField val i = Settings()

    companion object {
        @JvmStatic
        fun b(value: Any?) {
            checkNotNull(value) { "Component not created" }
        }

        @JvmStatic
        fun c(value: Any?) = b(value)

        @JvmStatic
        fun d(value: Any?) = b(value)
    }
}
