package app.ui.callbacks

import android.widget.Toast
import app.common.ComparisonUtils
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R
import java.io.OutputStream

/**
 * Writes the exported settings (kind 6) to the stream, one "key=value" line each, as
 * SettingsActivity.importSettings reads them back; then a toast tells how it went.
 */
class ExportAction(
    private val stream: OutputStream,
    private val screen: AppScreen,
    private val values: Map<*, *>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        try {
            stream.bufferedWriter().use { writer ->
                for ((key, value) in values) {
                    writer.write("$key=$value")
                    writer.newLine()
                }
            }
            ComparisonUtils.showToast(screen, R.string.exporting_successful, Toast.LENGTH_SHORT)
        } catch (e: Exception) {
            ComparisonUtils.showErrorToast(screen, e)
        }
    }
}
