package app.links

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the paywall's terms and privacy links. */
object NetworkUtils {
    /**
     * Opens uri in the browser. toolbarColor is the colour a custom tab would take; with no custom
     * tabs library here the plain browser opens. Without a browser ActivityNotFoundException is
     * thrown to the caller.
     */
    @JvmStatic
    fun openUrl(activity: Activity, uri: Uri, toolbarColor: Int) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
