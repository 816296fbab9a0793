/*
 * Continues an export flow for a screen and a map of values, chosen by kind. Kind 0 writes through
 * a supplied output stream. Any other kind reacts to a yes-or-no confirmation.
 */
package app.ui2

import app.utils.ComparisonUtils
import app.types.Dispatcher
import app.ui.callbacks.AdSessionHandler
import app.ui.callbacks.ExportAction
import app.ui1.UiHolder
import java.io.OutputStream

class ExportCallback(
    val fragment: AppScreen,
    val values: LinkedHashMap<*, *>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val screen = fragment
        when (kind) {
            0 -> {
                // A null stream means no destination was obtained, so an error toast is shown
                // instead of exporting.
                val stream = result as OutputStream?
                if (stream == null) {
                    ComparisonUtils.showToast(
                        screen,
                        2131953532,
                        0
                    )
                    return
                }
                Dispatcher.dispatch(
                    ExportAction(
                        stream,
                        screen,
                        values,
                        6
                    )
                )
                return
            }
            else -> {
                // Only a true answer starts the UiHolder flow toward the export target; false does
                // nothing.
                val onConfirm = result as Boolean
                if (onConfirm) {
                    UiHolder(
                        screen,
                        screen.getExportTarget(),
                        false,
                        AdSessionHandler(screen, 5, values)
                    )
                }
                return
            }
        }
    }
}
