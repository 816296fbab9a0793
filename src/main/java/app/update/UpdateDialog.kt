/*
 * Builds and styles a full-width update prompt over the main activity, then wires its buttons to
 * DialogActionListener. Whether the update is forced decides two things: whether the user can
 * cancel the dialog, and which button row is shown. In onCreate the views are looked up one by one
 * from the inflated layout and packed into a ButtonClickListener held in binding. Theme values
 * from ThemeAttributes then set tints, text colors and the icon. A value of 0 counts as "not set"
 * and either skips the step or uses a fallback. The listeners read url, activity and onUpdateClick
 * back from this dialog when clicked.
 */
package app.update

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.UpdateCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.events.ButtonClickListener
import app.functions.ActionCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.theme.ThemeAttributes
import app.util.NetworkUtils
import androidx.viewbinding.ViewBindings
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.selrabex.common.utilities.appredirector.view.AppRedirectorCustomTextView

/**
 * forced, url and the callback are read later by DialogActionListener, so they must stay valid for
 * the dialog's lifetime.
 */
class UpdateDialog(
    mainActivity: MainActivity,
    val forced: Boolean,
    val url: String,
    val language: String,
    updateCallback: UpdateCallback
) : Dialog(mainActivity, 2132017567) {
    val activity: Activity = mainActivity
    val onUpdateClick: ActionCallback = updateCallback
    /**
     * Assigned only in onCreate once every view is found; touching it before that, or when the
     * window is null, throws the lateinit error.
     */
    lateinit var binding: ButtonClickListener

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(1)
        // setApplicationLocales changes the locale for the whole app, not just this dialog, and is
        // skipped only for "en".
        if (language != "en") {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }
        // With no window, the whole setup is skipped: no content view is set and binding stays
        // uninitialized.
        if (window != null) {
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(17)
                setLayout(-1, -2)
                setSoftInputMode(32)
            }
            // A forced update cannot be dismissed by the user
            setCanceledOnTouchOutside(!forced)
            setCancelable(!forced)
            // Inflated with a null parent, so the root's own layout params are not applied; the
            // window size set above governs instead.
            val view = LayoutInflater.from(context).inflate(2131558505, null, false)
            // Updated just before each lookup, so when a lookup fails it still holds the ID of the
            // first view that was not found. That ID is what the exception at the end reports.
            var missingId = 2131362068
            val btnCancelDialog = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362068)
            if (btnCancelDialog != null) {
                missingId = 2131362069
                val btnFlexible = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362069)
                if (btnFlexible != null) {
                    missingId = 2131362070
                    val btnImmediate = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362070)
                    if (btnImmediate != null) {
                        missingId = 2131362150
                        val clMainDialog = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362150)
                        if (clMainDialog != null) {
                            missingId = 2131362729
                            val ivAppIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362729)
                            if (ivAppIcon != null) {
                                missingId = 2131362785
                                val llDialogBtnFlexible = ViewBindings.findChildViewById<LinearLayout>(view, 2131362785)
                                if (llDialogBtnFlexible != null) {
                                    missingId = 2131362786
                                    val llDialogBtnImmediate = ViewBindings.findChildViewById<LinearLayout>(view, 2131362786)
                                    if (llDialogBtnImmediate != null) {
                                        missingId = 2131363562
                                        val tvDescription = ViewBindings.findChildViewById<AppRedirectorCustomTextView>(view, 2131363562)
                                        if (tvDescription != null) {
                                            missingId = 2131363563
                                            val tvTitle = ViewBindings.findChildViewById<AppRedirectorCustomTextView>(view, 2131363563)
                                            if (tvTitle != null) {
                                                // Reached only when all nine child views exist; the
                                                // cast assumes the layout root is a CardView and
                                                // throws ClassCastException otherwise.
                                                val root = view as CardView
                                                // setContentView must come after this, because every
                                                // styling step below reads its views through
                                                // binding.
                                                binding = ButtonClickListener(
                                                    root, btnCancelDialog, btnFlexible, btnImmediate, clMainDialog,
                                                    ivAppIcon, llDialogBtnFlexible, llDialogBtnImmediate, tvDescription, tvTitle, 2
                                                )
                                                setContentView(root)
                                                // Exactly one button row is visible. A forced dialog
                                                // shows only the immediate row, and that button's
                                                // click path never dismisses. Otherwise only the
                                                // flexible row shows.
                                                if (forced) {
                                                    (binding.llDialogBtnImmediate as LinearLayout).setVisibility(View.VISIBLE)
                                                    (binding.llDialogBtnFlexible as LinearLayout).setVisibility(View.GONE)
                                                } else {
                                                    (binding.llDialogBtnFlexible as LinearLayout).setVisibility(View.VISIBLE)
                                                    (binding.llDialogBtnImmediate as LinearLayout).setVisibility(View.GONE)
                                                }
                                                // These are the live background drawables of the
                                                // views, so the setTint calls below recolor what is
                                                // on screen.
                                                val background: Drawable = (binding.clMainDialog as ConstraintLayout).getBackground()
                                                val background2: Drawable = (binding.btnImmediate as AppCompatTextView).getBackground()
                                                val background3: Drawable = (binding.btnFlexible as AppCompatTextView).getBackground()
                                                val background4: Drawable = (binding.btnCancelDialog as AppCompatTextView).getBackground()
                                                // Each button keeps its current style (bold, italic)
                                                // when the typeface changes. If a button has no
                                                // typeface yet, style 0 is used.
                                                val typeface: Typeface = NetworkUtils.getTypeface(context)
                                                (binding.btnImmediate as AppCompatTextView).setTypeface(typeface, (binding.btnImmediate as AppCompatTextView).getTypeface()?.getStyle() ?: 0)
                                                (binding.ivAppIcon as AppCompatImageView).setBackgroundResource(ThemeAttributes.get(activity, "appLauncherIcon"))
                                                val typeface2: Typeface = NetworkUtils.getTypeface(context)
                                                (binding.btnFlexible as AppCompatTextView).setTypeface(typeface2, (binding.btnFlexible as AppCompatTextView).getTypeface()?.getStyle() ?: 0)
                                                val typeface3: Typeface = NetworkUtils.getTypeface(context)
                                                (binding.btnCancelDialog as AppCompatTextView).setTypeface(typeface3, (binding.btnCancelDialog as AppCompatTextView).getTypeface()?.getStyle() ?: 0)
                                                // All three buttons are tinted with appMainColor
                                                // whether or not it is 0. Unlike the checks below,
                                                // there is no zero guard here.
                                                DrawableCompat.setTint(background2, ThemeAttributes.get(context, "appMainColor"))
                                                DrawableCompat.setTint(background4, ThemeAttributes.get(context, "appMainColor"))
                                                DrawableCompat.setTint(background3, ThemeAttributes.get(context, "appMainColor"))
                                                // From here on, a theme value of 0 means "not set".
                                                // For the dialog background and the title, 0 leaves
                                                // the layout's own colors in place.
                                                val i = ThemeAttributes.get(context, "appDialogBg")
                                                if (i != 0) {
                                                    DrawableCompat.setTint(background, i)
                                                }
                                                val i2 = ThemeAttributes.get(context, "appTitleTextColor")
                                                if (i2 != 0) {
                                                    (binding.tvTitle as AppRedirectorCustomTextView).setTextColor(i2)
                                                }
                                                // With no description color, the text falls back to
                                                // a fixed color resource instead of keeping the
                                                // layout color.
                                                val i3 = ThemeAttributes.get(context, "appDescriptionTextColor")
                                                if (i3 != 0) {
                                                    (binding.tvDescription as AppRedirectorCustomTextView).setTextColor(i3)
                                                } else {
                                                    (binding.tvDescription as AppRedirectorCustomTextView).setTextColor(ContextCompat.getColor(context, 2131099701))
                                                }
                                                // With no not-now color, the cancel text takes
                                                // appMainColor. So with appMainColor = X and this
                                                // value 0, the cancel text ends up in X, the same
                                                // color as its tinted background.
                                                val i4 = ThemeAttributes.get(context, "appNotNowButtonTextColor")
                                                if (i4 != 0) {
                                                    (binding.btnCancelDialog as AppCompatTextView).setTextColor(i4)
                                                } else {
                                                    (binding.btnCancelDialog as AppCompatTextView).setTextColor(ThemeAttributes.get(context, "appMainColor"))
                                                }
                                                // One shared value colors both action buttons. If it
                                                // is 0, both keep their layout text color.
                                                val i5 = ThemeAttributes.get(context, "appButtonTextColor")
                                                if (i5 != 0) {
                                                    (binding.btnFlexible as AppCompatTextView).setTextColor(i5)
                                                    (binding.btnImmediate as AppCompatTextView).setTextColor(i5)
                                                }
                                                (binding.btnFlexible as AppCompatTextView).setOnClickListener(DialogActionListener(this, 0))
                                                (binding.btnImmediate as AppCompatTextView).setOnClickListener(DialogActionListener(this, 1))
                                                (binding.btnCancelDialog as AppCompatTextView).setOnClickListener(DialogActionListener(this, 2))
                                                // Before this return the three listeners are
                                                // attached. The flexible button gets type 0, the
                                                // immediate button type 1 and the cancel button type
                                                // 2, matching the branches in DialogActionListener.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null. getResourceName turns missingId into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
