package app.databinding

import android.view.View

/**
 * Views of the caller-ID permission dialog (dialog_permission): its continue and close buttons,
 * the themed container and four texts.
 */
class DialogBinding(
    val root: View,
    val continueButton: View,
    val container: View,
    val closeButton: View,
    val firstText: View,
    val secondText: View,
    val thirdText: View,
    val fourthText: View,
    val kind: Int,
)
