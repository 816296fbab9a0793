package app.utils

import org.joda.time.DateTime

/** What MainActivity asks of the calendar view it shows. */
interface FragmentCallback {
    fun refreshEvents()
    fun getDateTime(): DateTime?
    fun getTitle(): String
    fun hasScrolled(): Boolean
    fun updateEvents()
    fun onFetchEvents()
    fun onRefreshFromMenu()
    fun onFinish()
}
