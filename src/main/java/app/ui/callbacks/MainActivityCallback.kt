/*
 * Handles results delivered back to the main activity, and the actionIndex fixed at construction
 * picks what happens. Indexes 1 to 3 take an ActivityResult and refresh events, refresh the
 * calendar, or open SettingsActivity. Index 4 takes a map from permission name to granted flag.
 * Any other index runs the overlay permission check. The permission and overlay paths log an
 * analytics event whose "from" value depends on the activity's permissionFromButton flag, which
 * MainActivityClickListener sets to true when the request starts from its button.
 */
package app.ui.callbacks

import androidx.activity.result.ActivityResult
import app.analytics.FirebaseEventLogger as AnalyticsLogger
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.example.base_module.views.MyTextView
import com.selrabex.common.utilities.ads.AdModuleController
import clicklisteners.DialogClickHandler
import utils.SettingsHelper

/**
 * One instance serves both implemented interfaces through g. The data must match the type the
 * chosen index casts to, or the cast throws ClassCastException.
 */
class MainActivityCallback(val activity: MainActivity, val actionIndex: Int) : a1.i_2<Any>, h.b_2<Any> {
    override fun g(data: Any) {
        val firebaseLogInstance = AnalyticsLogger.holder
        when (actionIndex) {
            1 -> {
                val result = data as ActivityResult
                activity.refreshEvents()
            }
            2 -> {
                val result = data as ActivityResult
                activity.refreshCalendar()
            }
            3 -> {
                val result = data as ActivityResult
                // Both helpers run before startActivity, so they act on the main activity while it
                // is still in front.
                SettingsHelper.prepareForNavigation(activity)
                SettingsHelper.hideKeyboard(activity)

                val intent = Intent(activity.applicationContext, SettingsActivity::class.java)
                activity.startActivity(intent)
            }
            4 -> {
                // permission results
                val result = data as Map<String, Boolean>
                val act = activity
                // Only READ_PHONE_STATE entries are logged or answered inside this loop; every
                // entry, including the others, still reaches handleResults after the loop.
                for (i in result.entries) {
                    val key = i.key
                    val granted = i.value
                    if (key == Manifest.permission.READ_PHONE_STATE) {
                        // A grant logs one event, and continue then skips the denial event and
                        // dialog for this entry.
                        if (granted) {
                            // log
                            val logger = firebaseLogInstance.o()
                            val eventName = act.getString(2131951835)
                            // The "from" value is the calendar string when the request began from
                            // the button, otherwise the permission string.
                            val installFrom = if (act.permissionFromButton) act.getString(R.string.calendar) else act.getString(R.string.permission)
                            val bundle = Bundle()
                            bundle.putString("from", installFrom)
                            logger.logEvent(bundle, eventName)
                            continue
                        }
                        // log
                        val logger = firebaseLogInstance.o()
                        val eventName = act.getString(2131952228)
                        val installFrom = if (act.permissionFromButton) act.getString(R.string.calendar) else act.getString(R.string.permission)
                        val bundle = Bundle()
                        bundle.putString("from", installFrom)
                        logger.logEvent(bundle, eventName)

                        val text = act.getString(R.string.deny_permission_msg)
                        val dialogView = act.layoutInflater.inflate(R.layout.alert_dialog_view, null, false)
                            ?: throw NullPointerException("rootView")
                        // The inflated root must itself be a MyTextView; any other root type makes
                        // this cast throw.
                        val contentView: TextView = dialogView as MyTextView
                        contentView.text = text

                        val builder = SettingsHelper.createDialogBuilder(act)
                        builder.j(R.string.ok, null)
                        builder.k(R.string.settings, DialogClickHandler(act, 14))
                        SettingsHelper.showDialog(act, contentView, builder, 0, null, false, null, 60)
                    }
                }
                // The whole result map is forwarded once the loop ends, whatever was granted, with
                // MainActivityAction index 6 as the second action.
                act.permissionDialog?.handleResults(result, DefaultAction.instance, MainActivityAction(act, 6))
            }
            else -> {
                val result = data as ActivityResult
                // This runs before either branch, so it applies whether or not the overlay
                // permission is held.
                AdModuleController.Companion.with().setPreventOpenAdForSystemDialogAndShare()
                // Settings.canDrawOverlays reports whether the app may currently draw over other
                // apps. Grant and denial log different events and show different toasts.
                if (Settings.canDrawOverlays(activity)) {
                    // log
                    val logger = firebaseLogInstance.o()
                    val eventName = activity.getString(2131951831)
                    val bundle = Bundle()
                    bundle.putString("from", if (activity.permissionFromButton) activity.getString(R.string.calendar) else activity.getString(R.string.permission))
                    logger.logEvent(bundle, eventName)

                    Toast.makeText(activity, "service started, you can call now", Toast.LENGTH_SHORT).show()
                } else {
                    // log
                    val logger = firebaseLogInstance.o()
                    val eventName = activity.getString(2131952227)
                    val bundle = Bundle()
                    bundle.putString("from", if (activity.permissionFromButton) activity.getString(R.string.calendar) else activity.getString(R.string.permission))
                    logger.logEvent(bundle, eventName)

                    Toast.makeText(activity, "Permission Required", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
