package o4

/** Stand-in for datatransport's TransportContext (obfuscated o4.i): the backend an event goes to. */
data class i_2(val backendName: String, val extras: ByteArray? = null)
