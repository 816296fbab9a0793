package ads

import ads.module.AdApplication

/**
 * The application layer between the ad module's AdApplication and App: the screens kept free of
 * open ads, the connectivity callbacks App hands over, and what becoming ad-free does.
 */
abstract class AdActivityRegistry : AdApplication() {

    override fun onCreate() {
        current = this
        super.onCreate()
    }

    companion object {
        /** Screens on which no app-open ad is shown; App fills it at start. */
        @JvmField
        var EXCLUDED_ACTIVITIES: ArrayList<Class<*>> = ArrayList()

        @JvmField
        var CONNECTIVITY_CALLBACK: Any? = null

        @JvmField
        var DISCONNECT_CALLBACK: ((Any?) -> Any?)? = null

        private var current: AdActivityRegistry? = null

        val openAdPreventedActivities: List<Class<*>>
            get() = EXCLUDED_ACTIVITIES

        /** Once ad-free, the process keeps no app-open ad manager. */
        val onAdFree: () -> Unit = { current?.appOpenAdManager = null }
    }
}
