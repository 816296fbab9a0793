package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import events.HidePopupEvent
import org.greenrobot.eventbus.EventBus

/**
 * End of the call popup's slide-out (kind 2, target the popup controller): the popup service is
 * told to hide the popup.
 */
class AnimatorEndCallback(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        EventBus.getDefault().post(HidePopupEvent())
    }
}
