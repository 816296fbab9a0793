package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.widget.Toast
import androidx.room.util.getColumnIndexOrThrow
import com.ralrazo.event.planner.reminder.R
import com.selrabex.common.utilities.ads.AdModuleController

/** Link and cursor helpers the app's code reaches under one name. */
object ExternalLinkUtils {
    /** The index of the named column, failing when the cursor has none (Room's CursorUtil). */
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /**
     * Opens url in the app that views it; with skipOpenAd the app-open ad is held back for the
     * return. No app for the link shows a toast.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String, skipOpenAd: Boolean) {
        if (skipOpenAd) AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show()
        }
    }
}
