/*
 * Shows a prompt pinned to the bottom of the screen that cannot be cancelled. It holds a rating
 * bar, a native ad slot and two buttons, all built from a lazily created RatingBinding. onCreate
 * sets the content, makes sure the shared ServiceBridge exists, and takes the ad settings from it.
 * It then requests the ad into flNative and fills in the texts. currentState chooses between two
 * sets of texts and icons in updateTexts. Clicks on the two buttons go to listener objects that
 * receive this dialog.
 */
package app.calendar.prompt

import ads.loadNativeAd
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.ClickListener
import app.ui.callbacks.MainActivityAction
import app.ui.callbacks.MultiActionListener
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.SwitchLambda
import app.ui.callbacks.ViewBindingFactory
import app.ui.callbacks.ViewClickListener
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.example.base_module.firebase.rc_model.RcHomeAdManager
import databinding.RatingBinding
import nativeads.NativeAdLayouts
import viewext.ViewVisibility

class RatingDialog(
    val activity: MainActivity,
    val listener: MainActivityAction,
) : Dialog(activity) {

    /**
     * The binding is built once, on first access, with no locking; the binding getter casts the
     * result to RatingBinding.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ViewBindingFactory(activity, 15))

    val binding: RatingBinding
        get() = bindingLazy.value as RatingBinding

    /**
     * false selects the first text set; changing it shows nothing until updateTexts runs again.
     */
    var currentState: Boolean = false
    var adManager = RcHomeAdManager()

    /**
     * Both states use the same pair of button strings but in swapped positions, and the second
     * state also hides the rating row.
     */
    fun updateTexts() {
        val ctx: Context = activity
        if (!currentState) {
            binding.ratingContainer.visibility = View.VISIBLE
            binding.ratingIcon.setImageResource(2131231494)
            binding.title.text = ctx.getString(2131953025)
            binding.subtitle.text = ctx.getString(2131952222)
            binding.negativeButton.text = ctx.getString(2131953387)
            binding.positiveButton.text = ctx.getString(2131953388)
        } else {
            binding.ratingContainer.visibility = View.GONE
            binding.ratingIcon.setImageResource(2131231181)
            binding.title.text = ctx.getString(2131952601)
            binding.subtitle.text = ctx.getString(2131951892)
            binding.negativeButton.text = ctx.getString(2131953388)
            binding.positiveButton.text = ctx.getString(2131953387)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        // Back presses and taps outside the dialog leave it open.
        setCancelable(false)
        // Creates the shared bridge on first use so that the non-null assertion below holds; the
        // manager it returns replaces the default one.
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        adManager = ServiceBridge.instance!!.loadHomeAdManager(activity)
        // Sets full width and content height, anchored to the bottom, over a transparent window
        // background.
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.ratingBar.rating = 5f
        // The ad container is made visible before the load starts, whatever the load later does.
        if (binding.flNative.visibility == View.GONE) ViewVisibility.show(binding.flNative)
        loadNativeAd(
            activity,
            activity.getString(2131952306),
            binding.flNative,
            adManager.nativeOnHomeExitEnabled,
            NativeAdLayouts.create(activity, ClickListener(this, 11)),
            activity.getString(2131952307),
            SwitchLambda(this, 9)
        )
        // Runs after the ad request, using currentState as it stands at creation.
        updateTexts()

        // Attach listeners
        binding.apply {
            negativeButton.setOnClickListener(ViewClickListener(this@RatingDialog, 6))
            // Inside apply, this refers to the binding, so the positive listener gets both the
            // dialog and its views.
            positiveButton.setOnClickListener(RatingClickListener(this@RatingDialog, this))
        }
    }
}
