/*
 * Dispatches one argument by kind: 1 applies the top and bottom window insets to owner, 0 hands an
 * AlertDialog and owner to DialogSetup, and any other kind runs owner's back handling.
 */
package app.calendar.prompt

import androidx.appcompat.app.AlertDialog as ModalDialog
import androidx.core.view.WindowInsetsCompat as z0_2
import helpers.DialogSetup
import kotlin.jvm.internal.Lambda
import app.ui2.AppScreen

class ConfigLambda(
    val owner: AppScreen,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            1 -> {
                val insets = obj as z0_2
                val inset =
                    insets.getInsets(15)
                owner.applyInsets(
                    inset.top,
                    inset.bottom
                )
            }

            0 -> {
                DialogSetup.setup(
                    obj as ModalDialog,
                    owner
                )
            }

            else -> {
                owner.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
