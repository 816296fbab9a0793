/*
 * Runs a deferred action chosen by kind. Kind 0 continues the event type delete flow: with flag
 * true it opens a two-choice dialog, otherwise a confirmation, and both end in handleDeleteResult.
 * Kinds 1 and 2 forward the flag together with their target, and any other kind shows the soft
 * keyboard for a view.
 */
package app.eventtypes

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.dialog.RadioGroupDialog as RadioDialog
import app.dialog.PickerItem as ListItem
import app.reminder.StorageActionHandler
import c0.D0_2
import c0.O_2
import com.applovin.impl.q1_2
import com.applovin.impl.sg

/**
 * Runnable for several deferred actions, selected by [kind].
 */
class DeferredAction(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    /**
     * ItemSelectionCallback builds this once the delete task reports back, and useCustomPicker is
     * the Boolean it reported.
     */
    constructor(owner: EventTypeAdapter, useCustomPicker: Boolean) : this(0, owner, useCustomPicker)
    /**
     * Always kind 3 with flag false, so run skips the window lookup and shows the keyboard through
     * InputMethodManager.
     */
    constructor(target: EditText) : this(3, target, false)
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as EventTypeAdapter
                val useCustomPicker = flag
                if (useCustomPicker) {
                    val activity = owner.activity
                    val res = activity.resources
                    val items = ArrayList<ListItem>()
                    items.add(ListItem(0, res.getString(2131952762), null, 12))
                    // The second choice uses layoutMode as its key, so picking it makes
                    // ItemSelectionCallback pass true to handleDeleteResult, while key 0 passes
                    // false.
                    items.add(ListItem(owner.layoutMode, res.getString(2131953104), null, 12))
                    val selectedKey = 0
                    RadioDialog(activity, items, selectedKey, false, null, ItemSelectionCallback(owner, 0), 60)
                } else {
                    // The VoidCallback in mode 0 calls handleDeleteResult(true) when the
                    // confirmation answers.
                    StorageActionHandler(owner.activity, positiveRes = 2131952926, negativeRes = 2131952033, callback = VoidCallback(owner, 0))
                }
                return
            }
            1 -> {
                q1_2.a_2.d(target as q1_2.a_2, flag)
                return
            }
            2 -> {
                sg.n(target as sg, flag)
                return
            }
            else -> {
                val view = target as View
                val show = flag
                if (show) {
                    // Use the window's insets controller when one is found, else fall back to the input method manager.
                    var wic: D0_2? = null
                    if (Build.VERSION.SDK_INT < 30) {
                        var ctx: Context? = view.context
                        // Walks the chain of base contexts until an Activity turns up; a context
                        // that is not a ContextWrapper ends the walk with wic still null.
                        while (ctx is ContextWrapper) {
                            if (ctx is Activity) {
                                val window = ctx.window
                                if (window != null) wic = D0_2(window, view)
                                // The walk stops at the first Activity even when its window is
                                // null, which leaves wic null and falls through to
                                // InputMethodManager.
                                break
                            }
                            ctx = ctx.baseContext
                        }
                    } else {
                        wic = O_2.c(view)
                    }
                    if (wic != null) {
                        wic.a.v()
                        return
                    }
                }
                val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
