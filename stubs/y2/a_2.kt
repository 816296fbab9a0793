// Stand-in for the events list's endless-scroll listener (y2.a_2): load the next or the previous
// window of events.
package y2

interface a_2 {
    fun loadNextWeek()
    fun loadPreviousWeek()
}
