package media

import android.media.MediaScannerConnection
import android.net.Uri

/** Scan-completed listener for a written backup file: the scan needs no follow-up. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}
