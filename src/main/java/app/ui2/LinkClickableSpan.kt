/*
 * A clickable text span on the subscription screen that, when tapped, logs an analytics event and
 * then opens its url through NetworkUtils with a color taken from resources. The mode picks the
 * handler: MODE_TERMS takes the terms path, and any other value, including MODE_PRIVACY, takes the
 * privacy path. Both paths show a resource message if opening fails, with one message when no
 * activity can handle the link and another for any other error. Drawing underlines the link in
 * every mode.
 */
package app.ui2

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.content.ActivityNotFoundException
import app.analytics.FirebaseEventLogger
import androidx.core.content.ContextCompat
import app.links.NetworkUtils
import app.utils.ComparisonUtils
import com.example.base_module.activities.SubscriptionActivity

class LinkClickableSpan(
    val activity: SubscriptionActivity,
    val url: String?,
    val mode: Int,
) : ClickableSpan() {

    companion object {
        const val MODE_TERMS = 1
        const val MODE_PRIVACY = 0
    }

    override fun onClick(widget: View) {
        when (mode) {
            MODE_TERMS -> openTermsOfServiceLink()
            else -> openPrivacyPolicyLink()
        }
    }

    private fun openTermsOfServiceLink() {
        val activity = activity
        try {
            val logger = FirebaseEventLogger.helper.getInstance()
            val message = activity.getString(2131952966)
            FirebaseEventLogger.logEventFor(logger, message)
            NetworkUtils.openUrl(activity, Uri.parse(url), ContextCompat.getColor(activity, 2131099923))
        } catch (e: ActivityNotFoundException) {
            ComparisonUtils.showMessageRes(activity, 2131953336, 0)
        } catch (e: Exception) {
            ComparisonUtils.showMessageRes(activity, 2131953374, 0)
        }
    }

    private fun openPrivacyPolicyLink() {
        val activity = activity
        try {
            val logger = FirebaseEventLogger.helper.getInstance()
            val message = activity.getString(2131952966)
            FirebaseEventLogger.logEventFor(logger, message)
            NetworkUtils.openUrl(activity, Uri.parse(url), ContextCompat.getColor(activity, 2131099923))
        } catch (e: ActivityNotFoundException) {
            ComparisonUtils.showMessageRes(activity, 2131953336, 0)
        } catch (e: Exception) {
            // Only this generic-error message differs from the terms path; the message for a
            // missing handler activity is the same in both.
            ComparisonUtils.showMessageRes(activity, 2131953342, 0)
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        when (mode) {
            MODE_TERMS -> {
                // The super call applies the span's default link styling first, and the underline
                // is then forced on over it.
                super.updateDrawState(paint)
                paint.isUnderlineText = true
            }
            else -> {
                super.updateDrawState(paint)
                paint.isUnderlineText = true
            }
        }
    }
}
