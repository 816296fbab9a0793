// Stand-in for a list's load-more listener (as the app names it): the list reached its start or
// its end.
package output

interface Sink {
    fun loadPrevious()

    fun loadNext()
}
