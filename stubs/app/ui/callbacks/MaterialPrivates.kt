// Material's private members that the obfuscated library branches of app.ui.callbacks read under
// their inner names: BottomSheetBehavior's drag helper (M, with f() = continueSettling), state (L)
// and state setter (D), and TextInputLayout's end icon (d.i). The drag helper is reached by
// reflection, as the served class keeps it private; the end icon by its id.
package app.ui.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

class DragHelperRef(private val helper: Any) {
    fun f(): Boolean =
        helper.javaClass.getMethod("continueSettling", Boolean::class.javaPrimitiveType).invoke(helper, true) as Boolean
}

val BottomSheetBehavior<*>.M: DragHelperRef?
    get() = try {
        val field = BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper")
        field.isAccessible = true
        field.get(this)?.let { DragHelperRef(it) }
    } catch (e: ReflectiveOperationException) {
        null
    }

val BottomSheetBehavior<*>.L: Int
    get() = state

fun BottomSheetBehavior<*>.D(newState: Int) {
    state = newState
}

class EndLayoutRef(@JvmField val i: View)

val TextInputLayout.d: EndLayoutRef
    get() = EndLayoutRef(findViewById(com.google.android.material.R.id.text_input_end_icon))
