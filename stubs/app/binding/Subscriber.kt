// Stand-in for a library role of StorageActionHandler: an object that exposes its view and its executor.
package app.binding

import android.view.View
import java.util.concurrent.Executor

interface Subscriber {
    val view: View

    val executor: Executor
}
