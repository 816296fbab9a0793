package strings

/** Joins the parts in order. */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
