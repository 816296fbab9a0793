// Stand-in for Crashlytics' custom keys map under its obfuscated name (h6.d): a() is a copy of the keys.
package h6

class d_2 {
    val keys = HashMap<String, String>()

    fun a(): Map<String, String> = synchronized(keys) { HashMap(keys) }
}
