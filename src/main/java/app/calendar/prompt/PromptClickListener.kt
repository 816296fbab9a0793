/*
 * Handles two actions of a PermissionDialog selected by which: 0 is the ready action, any other
 * value the settings action. Both log an analytics event with a from value, store false under one
 * preference key and dismiss the dialog; only the ready path then requests permissions.
 */
package app.calendar.prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.FirebaseEventLogger
import app.utils.saveBoolean

class PromptClickListener(private val d: PermissionDialog, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (which) {
            0 -> {
                val ctx: Context = d.activity
                val eventName: String =
                    ctx.getString(R.string.notification_collodarado_app_setting_click_iam_ready)
                val bundle = Bundle()
                // from is rationale plus _strip when isPending is true, e.g. rationale x becomes
                // x_strip; otherwise rationale unchanged.
                bundle.putString(
                    "from",
                    if (d.isPending) d.rationale + "_strip" else d.rationale
                )
                FirebaseEventLogger.getInstance().logEvent(bundle, eventName)

                //false mean do not show again
                saveBoolean(
                    ctx,
                    "IS_COLLDORADO_DIALOG_SHOW",
                    false
                )

                d.dismiss()
                // Permissions are requested with overlayRequestCode only after the dialog is
                // dismissed.
                d.requestPermissions(d.overlayRequestCode)
            }

            else -> {
                val ctx: Context = d.activity
                val eventName: String =
                    ctx.getString(R.string.notification_collodarado_app_setting_click_setting)
                val bundle = Bundle()
                bundle.putString(
                    "from",
                    if (d.isPending) d.rationale + "_strip" else d.rationale
                )
                FirebaseEventLogger.getInstance().logEvent(bundle, eventName)

                //false mean do not show again
                saveBoolean(
                    ctx,
                    "IS_COLLDORADO_DIALOG_SHOW",
                    false
                )

                d.dismiss()
            }
        }
    }
}
