// Stand-in for a library selector whose first entry is selected by a posted task
// (app.io.TaskRunnable kind 14).
package selection

class Selector(private val onSelect: (Int) -> Unit) {
    var selected = -1

    fun select(index: Int) {
        selected = index
        onSelect(index)
    }
}
