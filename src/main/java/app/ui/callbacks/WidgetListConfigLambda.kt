/*
 * Applies values picked in the widget list settings. Kind 0 turns a 0–100 number into the button
 * background alpha, and kind 1 applies a text color. Other kinds either apply the picked color or,
 * for -2, open a dialog for entering a custom color.
 */
package app.ui.callbacks

import app.adapters.DialogButtonListener
import app.common.Dialog
import app.ext.dialogs.DialogHelper
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.WidgetListConfigureActivity

class WidgetListConfigLambda(
    val activity: WidgetListConfigureActivity,
    val kind: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Example: a value of 75 becomes an alpha of 0.75f. Integer division is avoided
                // because the divisor is a float.
                activity.buttonBackgroundAlpha = (value as Number).toInt() / 100f
                activity.updateButtonBgColor()
            }
            1 -> {
                activity.updateTextColor((value as Number).toInt())
            }
            else -> {
                val color = value as Int
                // -2 asks for a custom color
                if (color == -2) {
                    // The custom-color dialog reports back through a kind 1 instance, so an
                    // entered color also ends in updateTextColor.
                    val lambda = WidgetListConfigLambda(activity, 1)
                    val dialog = Dialog()
                    dialog.activity = activity
                    dialog.callback = lambda
                    dialog.lazyBinding = lazy(LazyThreadSafetyMode.NONE, BindingInitializer(activity, 12))
                    dialog.getBinding().colorInput.setText("")
                    dialog.getBinding().colorGroup.check(R.id.t_color_r)
                    val builder = DialogHelper.getAlertDialogBuilder(activity)
                    builder.k(2131952926, DialogButtonListener(dialog, 1))
                    builder.j(2131952033, null)
                    val container = dialog.getBinding().root
                    DialogHelper.setupDialogStuff(activity, container, builder, 0, null, false, dialog::onShown, 28)
                } else {
                    activity.updateTextColor(color)
                }
            }
        }
    }
}
