package app.utils

import org.joda.time.DateTime

/** What MainActivity asks of the calendar view it shows; a view without scrolling or a list of its own keeps the defaults. */
interface FragmentCallback {
    fun refreshEvents()
    fun getDateTime(): DateTime?
    fun getTitle(): String
    fun hasScrolled(): Boolean = false
    fun updateEvents() {}
    fun onFetchEvents() {}
    fun onRefreshFromMenu() = refreshEvents()
    fun onFinish() {}
}
