/*
 * Callbacks that only cast their argument: kinds 0 to 2 expect a Boolean, kind 3 expects an
 * OnBackPressedCallback, and other kinds accept anything.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback

/**
 * No-op callbacks; the argument is only type-checked.
 */
class BooleanCallbackLambda(private val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            // An argument of the wrong type throws ClassCastException here.
            0 -> value as Boolean
            1 -> value as Boolean
            2 -> value as Boolean
            3 -> value as OnBackPressedCallback
            else -> {}
        }
    }

    companion object {
        val ignoreFirst = BooleanCallbackLambda(0)
        val ignoreSecond = BooleanCallbackLambda(1)
        val ignoreThird = BooleanCallbackLambda(2)
        val ignoreFourth = BooleanCallbackLambda(3)
        /**
         * Kind 4 falls through to the empty else branch.
         */
        val ignoreFifth = BooleanCallbackLambda(4)
    }
}
