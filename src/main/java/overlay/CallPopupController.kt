/*
 * Builds and shows a caller popup card as a full-width overlay window for a FloatingPopupService,
 * then tears it down on request. The constructor does all setup in one pass: it resolves the
 * inflated views, sizes the window, colours the card for the chosen theme, adds it to the
 * WindowManager, slides it in, and fills it from CallerDataHelper. After construction the window
 * is already on screen, so callers only need hidePopup to close it. hidePopup shares state with
 * CallStateReceiver by clearing its two static flags, and with the main-thread handler by
 * cancelling hideRunnable.
 */
package overlay

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.MultiTouchListener
import app.ui.callbacks.ViewClickListener
import colors.resolveColor
import com.example.demoapp.R
import com.example.demoapp.caller.helper.CallerDataHelper
import com.example.demoapp.caller.receiver.CallStateReceiver
import com.example.demoapp.caller.service.FloatingPopupService
import app.widget.TaggedDelegate
import holders.ViewBindingHolder
import kotlinx.coroutines.launch
import app.core.QuoteBinding
import app.ui4.CallUtils
import app.io.TaskRunnable
import androidx.viewbinding.ViewBindings

/**
 * Creating an instance is what puts the popup on screen, so each construction adds a new overlay
 * window.
 */
class CallPopupController(context: FloatingPopupService) {

    val context: Context = context
    /**
     * The safe cast gives null when the service returns no WindowManager; every window call below
     * uses ?., so the popup is then neither added nor removed, and no exception is thrown.
     */
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val binding: ViewBindingHolder
    /**
     * Main-looper handler; hidePopup cancels hideRunnable on it, which only works because the same
     * runnable instance is used.
     */
    val handler = Handler(Looper.getMainLooper())
    val dataLoader = TaggedDelegate(context, 5)
    /**
     * Read once from the service's resources at construction, so it is not updated if the display
     * later rotates.
     */
    val screenWidth: Int
    val layoutParams: WindowManager.LayoutParams
    var downX = 0
    var downY = 0
    var touchX = 0f
    var touchY = 0f
    var iconResId = 0
    var initialX = 0
    var initialY = 0

    init {
        // Inflate binding
        val root = LayoutInflater.from(context).inflate(2131558469, null, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout without
        // any expected child fails here, before the window is added.
        val quoteView = ViewBindings.findChildViewById<View>(root, 2131362793)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362793))
        val imgIcon = ViewBindings.findChildViewById<AppCompatImageView>(quoteView, 2131362730)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362730))
        val imgDismiss = ViewBindings.findChildViewById<AppCompatImageView>(quoteView, 2131362731)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362731))
        ViewBindings.findChildViewById<AppCompatImageView>(quoteView, 2131362732)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362732))
        // The child found for the card is cast to CardView, and that one view is passed to
        // QuoteBinding in two argument positions.
        val card = quoteView as CardView
        ViewBindings.findChildViewById<ConstraintLayout>(quoteView, 2131362803)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362803))
        ViewBindings.findChildViewById<ConstraintLayout>(quoteView, 2131362804)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362804))
        val subtitleText = ViewBindings.findChildViewById<TextView>(quoteView, 2131362821)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362821))
        val titleText = ViewBindings.findChildViewById<TextView>(quoteView, 2131362822)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362822))
        val footerText = ViewBindings.findChildViewById<TextView>(quoteView, 2131362823)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362823))
        ViewBindings.findChildViewById<TextView>(quoteView, 2131362824)
            ?: throw NullPointerException("Missing required view with ID: " + quoteView.resources.getResourceName(2131362824))
        val quote = QuoteBinding(card, imgIcon, imgDismiss, card, subtitleText, titleText, footerText)
        val layout = root as ConstraintLayout
        binding = ViewBindingHolder(layout, 2, quote)
        // Fetch screen width
        screenWidth = context.resources.displayMetrics.let { it.widthPixels }

        // Setup layout parameters
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
            PixelFormat.TRANSLUCENT
        )

        // The colours are applied in a coroutine on CallUtils.mainScope, so they may be set after
        // the window is already showing.
        CallUtils.mainScope.launch {
            // An explicit night or day mode wins. Any other themeMode value falls through to the
            // system uiMode check.
            when (dataLoader.themeMode) {
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    // Dark theme
                    ((binding.quote as QuoteBinding).card as CardView).setCardBackgroundColor(resolveColor(context, R.color.darkBg))
                    ((binding.quote as QuoteBinding).titleText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                    ((binding.quote as QuoteBinding).subtitleText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                    ((binding.quote as QuoteBinding).footerText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                }

                AppCompatDelegate.MODE_NIGHT_NO -> {
                    // Light theme
                    ((binding.quote as QuoteBinding).card as CardView).setCardBackgroundColor(resolveColor(context, R.color.lightBg))
                    ((binding.quote as QuoteBinding).titleText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                    ((binding.quote as QuoteBinding).subtitleText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                    ((binding.quote as QuoteBinding).footerText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                }

                else -> {
                    // Follow system theme
                    when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        // For example, uiMode 0x21 masked with UI_MODE_NIGHT_MASK (0x30) gives
                        // 0x20, which is UI_MODE_NIGHT_YES, so the dark colours are used. Night-no
                        // or undefined both land in the light branch.
                        Configuration.UI_MODE_NIGHT_YES -> {
                            // Dark theme
                            ((binding.quote as QuoteBinding).card as CardView).setCardBackgroundColor(resolveColor(context, R.color.darkBg))
                            ((binding.quote as QuoteBinding).titleText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                            ((binding.quote as QuoteBinding).subtitleText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                            ((binding.quote as QuoteBinding).footerText as TextView).setTextColor(resolveColor(context, R.color.darkText))
                        }

                        else -> {
                            // Light theme
                            ((binding.quote as QuoteBinding).card as CardView).setCardBackgroundColor(resolveColor(context, R.color.lightBg))
                            ((binding.quote as QuoteBinding).titleText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                            ((binding.quote as QuoteBinding).subtitleText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                            ((binding.quote as QuoteBinding).footerText as TextView).setTextColor(resolveColor(context, R.color.lightText))
                        }
                    }
                }
            }
        }


        // The view is attached before the animation starts, so its first frame is already shifted
        // off screen.
        windowManager?.addView(layout, layoutParams)
        // translationX runs from the full system display width down to 0 over 600 ms. On a
        // 1080-pixel-wide display the card starts at 1080 (just past the right edge) and slides
        // left into place.
        ObjectAnimator.ofFloat(binding.root, "translationX", Resources.getSystem().displayMetrics.widthPixels.toFloat(), 0f).apply {
            duration = 600
        }.start()

        // If CallerDataHelper has no popupIcon, ic_access is shown; a null callerName becomes an
        // empty subtitle.
        imgIcon.setImageResource(CallerDataHelper.with().popupIcon ?: R.drawable.ic_access)
        subtitleText.text = CallerDataHelper.with().callerName ?: ""

        imgDismiss.isClickable = true
        // The dismiss image is made clickable explicitly and gets a listener that is handed this
        // controller.
        imgDismiss.setOnClickListener(ViewClickListener(this, 25))

        // Touches on the card go to a MultiTouchListener that also receives this controller.
        card.setOnTouchListener(MultiTouchListener(this, 7))

    }

    /**
     * Declared after init, so it is assigned only once the constructor body has finished. It is
     * kept as a single field so that removeCallbacks in hidePopup matches the instance that was
     * posted.
     */
    val hideRunnable = TaskRunnable(this, 24)

    /**
     * Copies the timer text into a_2.a, cancels any pending hideRunnable and clears both
     * CallStateReceiver flags before the view is removed.
     */
    fun hidePopup() {
        // The string template turns the footer's CharSequence into a String snapshot. It is taken
        // while the view still exists.
        a_2.a = "${((binding.quote as QuoteBinding).footerText as TextView).text}"
        handler.removeCallbacks(hideRunnable)
        CallStateReceiver.isNumberHandled = false
        CallStateReceiver.isCallEnded = false
        // removeView runs only for a VISIBLE root. A root set to INVISIBLE or GONE stays attached
        // to the WindowManager after this call.
        if ((binding.root as ConstraintLayout).visibility == View.VISIBLE) {
            windowManager?.removeView(binding.root as ConstraintLayout)
        }
    }
}
