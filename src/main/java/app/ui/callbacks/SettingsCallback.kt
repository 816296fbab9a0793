/*
 * Handles the answers that SettingsActivity gets back, with the integer mode picking the branch.
 * As an ActivityResultCallback, mode 0 takes a permission-request map. It logs whether the
 * phone-state permission was granted, offers a follow-up dialog when it was denied, and then hands
 * every result to the activity's permission handler. Any other mode treats the result as the
 * return from the overlay settings screen and reports whether overlays are now allowed. Used as a
 * function, only mode 5 acts, and it saves a font size.
 */
package app.ui.callbacks

import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.FirebaseEventLogger
import app.binding.SettingsFragmentBinding
import app.data.AppDataStore
import app.calendar.prompt.SelectionClickListener
import dialogs.SettingsHelper
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import com.example.base_module.views.MyTextView
import com.selrabex.common.utilities.ads.AdModuleController

/**
 * Activity result callbacks of [SettingsActivity].
 *
 * [mode] 0 handles the result of a multiple-permission request, any other value
 * handles the result of the overlay permission screen.
 */
class SettingsCallback(
    val activity: SettingsActivity,
    val mode: Int,
) : ActivityResultCallback<Any?>, (Any) -> Any? {
    /**
     * Null unless the three-argument constructor was used.
     */
    var binding: SettingsFragmentBinding? = null

    /** A settings radio list's answer (mode 5: the font size), the screen's binding given. */
    constructor(activity: SettingsActivity, binding: SettingsFragmentBinding, mode: Int) : this(activity, mode) {
        this.binding = binding
    }

    /** Mode 5 stores the picked font size (0 small to 3 extra large) and shows it on its row. */
    override fun invoke(value: Any): Any? {
        // Other modes ignore the value and still return Unit, so the caller gets the same result
        // either way. In mode 5 the value must be an Int, or the cast throws.
        if (mode == 5) {
            AppDataStore.getConfig(activity).fontSize = value as Int
            activity.updateFontSizeText()
        }
        return Unit
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val activity: SettingsActivity = this.activity
                // The cast checks only that the result is a Map. The key and value types are not
                // checked at runtime, so a map of other types fails later, when an entry is read.
                val results = result as Map<String, Boolean>
                for (def in results) {
                    val permission: String = def.key
                    val granted: Boolean = def.value

                    // Only READ_PHONE_STATE is logged and can raise the dialog. Every other entry
                    // reaches just the permission handler below.
                    if (permission == "android.permission.READ_PHONE_STATE") {
                        if (granted) {
                            // The "from" parameter takes one string when isUserInitiated is true
                            // and the auto_dialog string otherwise. The event name carries the
                            // outcome.
                            FirebaseEventLogger.helper.o().logEvent(
                                Bundle().apply {
                                    this.putString(
                                        "from",
                                        if (activity.isUserInitiated) {
                                            activity.getString(2131952292)
                                        } else activity.getString(R.string.auto_dialog)
                                    )
                                },
                                activity.getString(R.string.read_phone_state_granted)
                            )
                        } else {
                            FirebaseEventLogger.helper.o().logEvent(
                                Bundle().apply {
                                    this.putString(
                                        "from",
                                        if (activity.isUserInitiated) {
                                            activity.getString(2131952292)
                                        } else activity.getString(R.string.auto_dialog)
                                    )
                                },
                                activity.getString(R.string.read_phone_state_denied)
                            )
                            // On denial an explanation dialog is built from the prominent
                            // permission layout. That layout's root must be a MyTextView, because
                            // it is cast straight to one.
                            val message = activity.getString(R.string.phone_state_altm)
                            val rootView = activity.layoutInflater.inflate(R.layout.xs_prominent_permission_dialog, null, false)
                            if (rootView == null) {
                                throw NullPointerException("rootView")
                            }

                            val rootView1: TextView = rootView as MyTextView
                            rootView1.text = message

                            val builder = SettingsHelper.getAlertDialogBuilder(activity)
                            builder.setNegativeButton(R.string.no, null)
                            // Yes passes the choice to SelectionClickListener in mode 14. No has
                            // no listener, so it only closes the dialog.
                            builder.setPositiveButton(R.string.yes, SelectionClickListener(activity, 14))
                            SettingsHelper.setupDialog(activity, rootView1, builder, 0, null, false, null, 60)
                        }
                    }
                }

                // This runs after the loop, so the analytics and any dialog come before the
                // handler sees the full map. With no handler set, the results go no further.
                val permissionHandler = activity.permissionHandler
                if (permissionHandler != null) {
                    permissionHandler.handleResults(results, BooleanCallbackLambda.ignoreThird, SettingsFunction0(activity, 2))
                }
            }
            else -> {
                val activity: SettingsActivity = this.activity
                val activityResult = result as ActivityResult
                AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                // Whether overlays are allowed is read live from Settings.canDrawOverlays when the
                // screen returns, not from the activity result code.
                if (Settings.canDrawOverlays(activity)) {
                    FirebaseEventLogger.helper.o().logEvent(
                        Bundle().apply {
                            this.putString(
                                "from",
                                if (activity.isUserInitiated) {
                                    activity.getString(2131952292)
                                } else activity.getString(R.string.auto_dialog)
                            )
                        },
                        activity.getString(R.string.overlay_granted)
                    )
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "service started, you can call now", 0).show()
                } else {
                    FirebaseEventLogger.helper.o().logEvent(
                        Bundle().apply {
                            putString(
                                "from",
                                if (activity.isUserInitiated) {
                                    activity.getString(2131952292)
                                } else activity.getString(R.string.auto_dialog)
                            )
                        },
                        activity.getString(R.string.overlay_denied)
                    )
                    Toast.makeText(activity, "Permission Required", 0).show()
                }
            }
        }
    }

}
