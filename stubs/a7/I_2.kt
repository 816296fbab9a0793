// Stand-in for Firebase Sessions' session event (I_2): the session it reports.
package a7

class I_2(@JvmField val sessionId: String = "", @JvmField val timestampMicros: Long = 0L)
