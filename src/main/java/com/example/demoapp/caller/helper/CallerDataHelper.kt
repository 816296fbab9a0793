/*
 * Holds one shared, mutable set of caller display values, a name and two drawable ids, that
 * notification code reads. with() always returns the same lazily created instance.
 */
package com.example.demoapp.caller.helper

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

class CallerDataHelper private constructor() {

    var callerName: String? = null

    @DrawableRes
    var popupIcon: Int? = null

    @DrawableRes
    var reminderIcon: Int? = null

    @Keep
    companion object {
        /**
         * Default lazy initialisation is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val lazyInstance: Lazy<CallerDataHelper> = lazy { CallerDataHelper() }

        @JvmStatic
        fun with(): CallerDataHelper {
            return getInstance()
        }

        private fun getInstance(): CallerDataHelper {
            return lazyInstance.value
        }
    }

}
