package P0

/**
 * Stand-in for ProfileInstaller.DiagnosticsCallback (obfuscated P0.c): [e] receives a result
 * code and its data.
 */
fun interface c_2 {
    fun e(code: Int, data: Any?)
}
