/*
 * Holds the update dialog's views. c() hands out the CardView root, the only view the f1.a_2
 * interface asks for.
 */
package app.events

import android.view.View
import androidx.cardview.widget.CardView

/**
 * View binding of the update dialog (its kind is 2).
 */
class ButtonClickListener(
    val root: CardView,
    val btnCancelDialog: View,
    val btnFlexible: View,
    val btnImmediate: View,
    val clMainDialog: View,
    val ivAppIcon: View,
    val llDialogBtnFlexible: View,
    val llDialogBtnImmediate: View,
    val tvDescription: View,
    val tvTitle: View,
    val kind: Int
) : f1.a_2 {
    override fun c(): View = root
}
