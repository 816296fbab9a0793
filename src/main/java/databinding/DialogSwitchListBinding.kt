package databinding

import android.content.Context
import android.widget.LinearLayout
import com.example.base_module.views.MyAppCompatSwitch

/** A list of switches, one per flag: each switch's id is its flag's value. */
class DialogSwitchListBinding(context: Context, flags: List<Pair<Int, String>>, checked: Int) {
    val switchHolder = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        for ((flag, title) in flags) {
            addView(MyAppCompatSwitch(context).apply {
                id = flag
                text = title
                isChecked = checked and flag != 0
            })
        }
    }
    val root get() = switchHolder
}
