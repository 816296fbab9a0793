// Stand-in for Firebase Analytics' consent values as the app names them: a consent status and the
// one-letter code each is stored under.
package measurement

enum class ConsentStatus(val code: Char) {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');
}

object ConsentCodes {
    /** The status stored under code; an unknown code gives UNINITIALIZED. */
    @JvmStatic
    fun fromChar(code: Char): ConsentStatus =
        ConsentStatus.values().firstOrNull { it.code == code } ?: ConsentStatus.UNINITIALIZED
}
