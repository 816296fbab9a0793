/*
 * Touch listener that picks one of eight behaviors by mode and casts the stored target to match.
 * The behaviors are: a permission request on press, quick-tap tracking, gesture detection,
 * fast-scroller handling, dismissing a dialog, picking a color on a stripe, pausing a scroll view
 * while a tab is touched, and dragging a floating popup window. A return of true consumes the
 * event, so the view's own touch handling does not run; false lets it run.
 */
package app.ui.callbacks

import android.app.Dialog
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.example.base_module.views.LineColorPicker
import com.example.base_module.views.MyScrollView
import com.example.base_module.views.PatternTab
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import app.touch.TapTracker
import overlay.CallPopupController

class MultiTouchListener(
    private val target: Any,
    private val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val activity = target as EventActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Fires on every ACTION_DOWN. The result goes to EventActivityCallback mode 0.
                    activity.handlePermission(5, EventActivityCallback(activity, 0))
                }
                false
            }
            1 -> {
                val tapTracker = target as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    // Taps more than 300 ms apart do not count as a quick succession
                    val elapsedMs = System.currentTimeMillis() - tapTracker.lastTouchUpTime
                    // A gap outside 0 to 300 ms, including a negative one if the system clock
                    // moved back, clears the flag before handleTap. A release 200 ms after the
                    // previous one keeps it true. The flag is set true again right after, so it is
                    // false only during that handleTap call.
                    if (!(elapsedMs >= 0 && elapsedMs <= 300)) {
                        tapTracker.withinDoubleTap = false
                    }
                    tapTracker.handleTap()
                    tapTracker.withinDoubleTap = true
                    // The time is stamped after handleTap, so a slow handler shortens the measured
                    // gap for the next tap.
                    tapTracker.lastTouchUpTime = System.currentTimeMillis()
                }
                false
            }
            2 -> {
                val detector = target as GestureDetector
                detector.onTouchEvent(event)
                // Always consumes the event, whatever the detector returns.
                true
            }
            3 -> {
                // The fast scroller's result becomes this listener's result.
                RecyclerViewFastScroller.a(target as RecyclerViewFastScroller, event)
            }
            4 -> {
                val dialog: Dialog = target as com.facebook.login.h_2
                // Any touch action dismisses the dialog, and the event still goes on to the view.
                dialog.dismiss()
                false
            }
            5 -> {
                val picker = target as LineColorPicker
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                    // A zero stripe width would make the division below throw, so touches before
                    // the picker has sizes are ignored.
                    if (picker.pickerWidth != 0 && picker.stripeWidth != 0) {
                        // The index is x divided by the stripe width: with 40 px stripes, x = 130
                        // gives 3. In RTL with 10 colors it mirrors to 10 - 3 - 1 = 6. The result
                        // is then clamped to 0 through colorCount - 1.
                        var i = event.x.toInt() / picker.stripeWidth
                        if (picker.context.getResources().getConfiguration().layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            i = picker.colors.size - i - 1
                        }
                        val min = Math.max(0, Math.min(i, picker.colorCount - 1))
                        // Nothing changes while the finger stays on the same stripe. On a new
                        // stripe, the old stripe's state is set with true, the new one with false,
                        // and any listener gets the index and its color.
                        if (picker.lastColorIndex != min) {
                            picker.changeColorState(picker.lastColorIndex, true)
                            picker.lastColorIndex = min
                            picker.changeColorState(picker.lastColorIndex, false)
                            val colorChangedListener = picker.listener
                            if (colorChangedListener != null) {
                                colorChangedListener.colorChanged(min, (picker.colors.get(min) as Number).toInt())
                            }
                        }
                    }
                }
                // Every event is consumed, including ACTION_DOWN, which does nothing itself.
                true
            }
            6 -> {
                val tab = target as PatternTab
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val scrollView: MyScrollView? = tab.scrollView
                    // Scrolling is off from press until release or cancel, so the scroll view does
                    // not move during the tab's gesture. A null scroll view is skipped.
                    scrollView?.setScrollable(false)
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val scrollView: MyScrollView? = tab.scrollView
                    scrollView?.setScrollable(true)
                }
                false
            }
            else -> {
                val popupController = target as CallPopupController
                val action = event.action
                val layoutParams: WindowManager.LayoutParams = popupController.layoutParams
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // The new x is the saved x minus the horizontal finger movement: base 100,
                        // press at 500, now at 540 gives 60. The new y is the saved y plus the
                        // vertical movement: base 200, press at 300, now at 350 gives 250.
                        popupController.downY = popupController.initialY - (event.rawX - popupController.touchX).toInt()
                        popupController.iconResId = popupController.downX - (popupController.touchY - event.rawY).toInt()
                        val i = popupController.downY
                        // x is kept between 0 and screenWidth minus the view width: with width 80
                        // and screenWidth 1080, an x of 1050 becomes 1000. y is not clamped.
                        if (i < 0) {
                            popupController.downY = 0
                        } else {
                            val width = v.getWidth()
                            val i2 = popupController.screenWidth
                            if (width + i > i2) {
                                popupController.downY = i2 - v.getWidth()
                            }
                        }
                        layoutParams.x = popupController.downY
                        layoutParams.y = popupController.iconResId
                        val windowManager: ViewManager? = popupController.windowManager
                        // The layout is applied only when a window manager is present. Without
                        // one, the params change but the window does not move.
                        if (windowManager != null) {
                            windowManager.updateViewLayout(popupController.binding.root as ConstraintLayout, layoutParams)
                        }
                    }
                } else {
                    // On press, the window's current x and y and the raw touch point are saved as
                    // the base for the move calculations.
                    popupController.initialY = layoutParams.x
                    popupController.downX = layoutParams.y
                    popupController.touchX = event.rawX
                    popupController.touchY = event.rawY
                }
                // The drag always consumes the event.
                true
            }
        }
    }
}
