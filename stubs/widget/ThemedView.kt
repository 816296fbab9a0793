// Stand-in for a library view that refreshes its drawable state once a pending state is cleared
// (app.io.TaskRunnable kind 18).
package widget

import android.content.Context
import android.view.View

open class ThemedView(context: Context) : View(context) {
    var pendingState: IntArray? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
