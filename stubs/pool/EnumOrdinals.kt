// Kotlin's when-over-enum mapping under the name BannerAdUtils uses: the constant's ordinal.
package pool

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal
}
