/*
 * Shows a non-cancelable permission prompt and turns permission results into follow-up steps.
 * onCreate inflates the layout, checks that every required child view exists, applies theme
 * colors, and attaches listeners to the continue and close views. handleResults reads a permission
 * result map and stores a state code in permissionState. That code decides whether setup runs at
 * once, whether the overlay settings screen opens with a delayed runnable on the main looper, or
 * whether requestPermissions or a rationale dialog follows. The two request-code fields link
 * requestPermissions to the permission set it passes on.
 */
package app.calendar.prompt

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui4.CallUtils
import app.common.PermissionRationaleDialog
import app.databinding.DialogBinding
import app.functions.ActionCallback
import app.functions.Function1
import h.a
import app.theme.ThemeColors
import app.ui.callbacks.DispatchRunnable
import app.ui.callbacks.SwitchLambda
import com.google.android.material.imageview.ShapeableImageView
import com.selrabex.common.utilities.ads.AdModuleController
import kotlinx.coroutines.launch

/**
 * The two launcher arguments are kept as permissionLauncher and overlayLauncher, and rationale is
 * kept unchanged.
 */
class PermissionDialog(
    context: Activity,
    requestMultiplePermissions: h.h_2,
    displayOverAppResult: h.h_2,
    rationale: String?,

) : Dialog(context) {

    val activity = context
    val permissionLauncher: h.c_2 = requestMultiplePermissions
    val overlayLauncher: h.c_2 = displayOverAppResult
    /**
     * Holds 0, 1 or 3, set by handleResults from the last key it reads.
     */
    var permissionState = 0
    val rationale = rationale
    /**
     * requestPermissions compares against both codes, and this one is also handed to the rationale
     * dialog.
     */
    val permissionRequestCode = 756
    val overlayRequestCode = 55454
    /**
     * Both are set only on the overlay branch of handleResults and stay null until then.
     */
    var handler: Handler? = null
    var overlayTimeout: DispatchRunnable? = null
    lateinit var binding: DialogBinding
    var pending = false
    val isPending get() = pending
    var openedFromButton = false

    fun handleResults(
        permissions: Map<String, Boolean>,
        pendingSetUpCall: (Nothing) -> Any?, action: () -> Any?
    ) {

        // Every iteration overwrites permissionState, so the key read last decides the branch:
        // with READ_PHONE_STATE then POST_NOTIFICATIONS in iteration order, the state ends as 3.
        // Any other key resets it to 0, and then no branch below runs.
        for (entry in permissions.entries) {
            val permission = entry.key
            val granted = entry.value

            permissionState = when (permission) {
                POST_NOTIFICATIONS -> 3
                READ_PHONE_STATE -> 1
                else -> 0
            }
        }
        when (permissionState) {

            1 -> {
                // In state 1 nothing happens unless READ_PHONE_STATE was granted.
                if (permissions[READ_PHONE_STATE] == true) {
                    val setupCall = SwitchLambda(pendingSetUpCall, 8)
                    AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()
                    // With overlay permission already granted, setup runs at once and no settings
                    // screen or timer is involved.
                    if (Settings.canDrawOverlays(activity)) {
                        setupCall.invoke()
                    } else {
                        // don't have permission? request permission
                        overlayTimeout = DispatchRunnable(this, 6, action)
                        handler = Handler(Looper.getMainLooper())
                        // The runnable wrapping action is posted 200 ms later on the main looper.
                        handler!!.postDelayed(overlayTimeout!!, 200)
                        // The package: URI aims the overlay settings screen at this app's own
                        // entry.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                        CallUtils.scope.launch { hintStartCoroutine(this@PermissionDialog) }
                        overlayLauncher.a(intent)
                    }
                }
            }

            3 -> {
                // In state 3, a granted POST_NOTIFICATIONS leads to requesting CALL_PHONE and
                // READ_PHONE_STATE. A denial shows the rationale dialog for READ_PHONE_STATE with
                // the same request code.
                if (permissions[POST_NOTIFICATIONS] == true) {
                    requestPermissions(permissionRequestCode)

                } else {
                    // show rationale if declined
                    val dialog =
                        PermissionRationaleDialog(
                            activity, listOf(READ_PHONE_STATE),
                            permissionRequestCode
                        )
                    dialog.show(activity.getString(2131952994))
                }
            }
        }
    }

    /**
     * Checks only READ_PHONE_STATE; CALL_PHONE is not consulted.
     */
    fun hasPhoneStatePermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only overlayRequestCode selects POST_NOTIFICATIONS; permissionRequestCode and every other
     * code pass CALL_PHONE and READ_PHONE_STATE to permissionLauncher.
     */
    fun requestPermissions(requestCode: Int) {
        AdModuleController.with().setPreventOpenAdForSystemDialogAndShare()

        val notificationPermission = arrayOf(POST_NOTIFICATIONS)
        val callPhonePermissions = arrayOf(
            CALL_PHONE, READ_PHONE_STATE
        )
        when {
            requestCode == overlayRequestCode -> permissionLauncher.a(
                notificationPermission
            )
            requestCode == permissionRequestCode -> permissionLauncher.a(callPhonePermissions)
            else -> permissionLauncher.a(
                callPhonePermissions
            )

        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the window size set below decides the dialog's dimensions.
        val view = layoutInflater.inflate(2131558510, null, false)

        // every required child has to be present in the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val button = ViewBindings.findChildViewById<Button>(view, 2131362065) ?: missingView(2131362065)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362193) ?: missingView(2131362193)
        val closeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362673) ?: missingView(2131362673)
        // These three lookups only check that the views exist, and their results are dropped.
        ViewBindings.findChildViewById<ImageView>(view, 2131362733) ?: missingView(2131362733)
        ViewBindings.findChildViewById<ImageView>(view, 2131362734) ?: missingView(2131362734)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362783) ?: missingView(2131362783)
        val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363565) ?: missingView(2131363565)
        val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363566) ?: missingView(2131363566)
        val thirdTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363567) ?: missingView(2131363567)
        val fourthTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363569) ?: missingView(2131363569)

        // The root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = DialogBinding(
            root, button, contentLayout, closeImage,
            firstTextView, secondTextView, thirdTextView, fourthTextView, 1
        )

        setContentView(root)
        // The window is sized after setContentView so the dialog spans the full width and wraps
        // its content height.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // the listeners set below.
        setCancelable(false)

        (binding.container as ConstraintLayout).setBackgroundColor(ThemeColors.backgroundColor(activity))
        (binding.fourthText as AppCompatTextView).setTextColor(ThemeColors.textColor(activity))
        (binding.secondText as AppCompatTextView).setTextColor(ThemeColors.textColor(activity))
        (binding.thirdText as AppCompatTextView).setTextColor(ThemeColors.textColor(activity))
        (binding.firstText as AppCompatTextView).setTextColor(ThemeColors.textColor(activity))
        (binding.firstText as AppCompatTextView).setTextColor(ThemeColors.textColor(activity))
        (binding.continueButton as Button).setTextColor(Color.WHITE)
        (binding.continueButton as Button).setBackgroundColor(ThemeColors.accentColor(activity))

        // A transparent window background leaves the themed container color as the only visible
        // backdrop.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // One listener class serves both views, told apart by the second argument: 0 for continue
        // and 1 for close.
        val continueButtonListener = PromptClickListener(this, 0)
        (binding.continueButton as Button).setOnClickListener(
            continueButtonListener
        )

        val closeButtonListener = PromptClickListener(this, 1)
        (binding.closeButton as ShapeableImageView).setOnClickListener(
            closeButtonListener
        )
    }
}
