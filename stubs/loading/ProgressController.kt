// Stand-in for the consent loader's progress (as the app names it): the last progress set.
package loading

class ProgressController {
    var progress = 0
        private set

    fun update(progress: Int) {
        this.progress = progress
    }
}
