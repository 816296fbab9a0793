// Stand-in for ProfileInstaller's start-up entry (served package: androidx.profileinstaller):
// initialize writes the app's baseline profile, reporting to repository.
package localization

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Executor

object LanguageManager {
    /** Diagnostics that are not reported anywhere. */
    @JvmField
    val repository = object : ProfileInstaller.DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) {}

        override fun onResultReceived(code: Int, data: Any?) {}
    }

    @JvmStatic
    fun initialize(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, force: Boolean) =
        ProfileInstaller.writeProfile(context, executor, diagnostics)
}
