// Kotlin's when-over-enum mapping under the name BannerAdUtils uses: the constant's ordinal; hash
// is an enum value's hash where the value is kept as its ordinal (WorkManager's IdAndState).
package pool

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal

    @JvmStatic
    fun hash(ordinal: Int): Int = ordinal.hashCode()
}
