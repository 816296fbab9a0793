/*
 * Handles clicks on the About screen, choosing the behaviour from the kind given at construction.
 * Kind 0 passes the activity to NetworkUtils.launch, and kind 1 builds a plain-text share intent
 * and opens a chooser. Kind 2 opens the more-apps link, and any other value opens the
 * privacy-policy link, both read from the activity's rcConfiguration. Every branch runs in the
 * activity's scope, so getString, packageName, packageManager and startActivity resolve against
 * that activity.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.AboutUsActivity
import com.google.android.gms.internal.ads.m6_2
import com.selrabex.common.utilities.ads.AdModuleController
import network.NetworkUtils
import links.ExternalLinkUtils

/**
 * Click listeners of the About screen; [kind] selects the behaviour.
 */
class AboutUsClickListener(
    private val activity: AboutUsActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (kind) {
                0 -> NetworkUtils.launch(this)
                1 -> {
                    // The share-text resource, the app name, the package name and a blank-line
                    // separator go in here, and the result becomes the shared body.
                    val text = m6_2.n(
                        getString(R.string.about_share_text),
                        getString(R.string.app_name),
                        packageName,
                        "\n\n",
                    )
                    val subject = getString(R.string.app_name_combine)
                    try {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        // An empty result leaves EXTRA_TEXT unset, so the receiving app gets only
                        // the subject.
                        if (text.isNotEmpty()) {
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                        }
                        try {
                            // Keep the app-open ad from showing when returning from the chooser
                            AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                            val title = "Choose one"
                            val shareIntent = Intent.createChooser(sendIntent, title)
                            // The new-task flag goes on the chooser intent, not on the inner send
                            // intent.
                            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The check uses the inner send intent, so nothing starts when no app
                            // handles ACTION_SEND.
                            if (sendIntent.resolveActivity(packageManager) != null) {
                                startActivity(shareIntent)
                            }
                        } catch (e: Exception) {
                            // Failures are only printed, and the click then has no visible effect.
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // When rcConfiguration is null, the safe call gives null, and toString turns it
                // into the text "null", which is passed on as the URL.
                2 -> ExternalLinkUtils.openUrl(this, rcConfiguration?.moreApp.toString(), true)
                else -> ExternalLinkUtils.openUrl(this, rcConfiguration?.privacyPolicy.toString(), true)
            }
        }
    }
}
