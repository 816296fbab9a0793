package app.ui.callbacks

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.common.ComparisonUtils
import app.ui.callbacks2.BackupResult
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R
import java.io.File

/**
 * What follows writing events to a file. Kind 13 (sharing the selected events): a failed export
 * shows a toast; otherwise the written .ics file goes to the system share sheet.
 */
class FileWriteTask(
    private val screen: AppScreen,
    private val kind: Int,
    private val file: File
) : (BackupResult) -> Any? {
    override fun invoke(result: BackupResult): Any? {
        if (result == BackupResult.EXPORT_FAIL) {
            ComparisonUtils.showToast(screen, R.string.exporting_failed, Toast.LENGTH_SHORT)
            return Unit
        }
        try {
            val uri = FileProvider.getUriForFile(screen, "${screen.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/calendar"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            screen.startActivity(Intent.createChooser(intent, file.name))
        } catch (e: Exception) {
            ComparisonUtils.showErrorToast(screen, e)
        }
        return Unit
    }
}
