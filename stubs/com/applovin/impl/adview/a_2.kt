package com.applovin.impl.adview

/**
 * Stand-in for an AppLovin ad view controller (obfuscated adview.a): [n] hands it a named value
 * from the ad's page, which it keeps.
 */
open class a_2 {
    val values = HashMap<String, String?>()

    companion object {
        @JvmStatic
        fun n(controller: a_2?, name: String?, value: String?) {
            if (controller != null && name != null) controller.values[name] = value
        }
    }
}
