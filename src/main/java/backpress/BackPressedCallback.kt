package backpress

import androidx.activity.OnBackPressedCallback
import com.example.demoapp.caller.activity.CallEndActivity

/**
 * Back on the call-end screen, or a new incoming number, ends the screen and clears the call state.
 */
class BackPressedCallback(private val activity: CallEndActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        finishCall()
    }

    fun finishCall() {
        activity.clearCallState()
        activity.finish()
    }
}
