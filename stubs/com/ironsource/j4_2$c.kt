// Stand-in for the IronSource ad unit's listener registration (obfuscated j4_2$c): c keeps the
// listener under its name.
package com.ironsource

class `j4_2$c` {
    companion object {
        @JvmStatic
        fun c(unit: j4_2?, name: String?, listener: j4_2.d_2?) {
            if (unit == null || name == null) return
            if (listener == null) unit.listeners.remove(name) else unit.listeners[name] = listener
        }
    }
}
