package app.binding

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

/**
 * Views of the call-end screen's options page (fragment_call_settings): five option rows in a
 * scroll view.
 */
class EventItem(
    val root: NestedScrollView,
    val optionA: LinearLayout,
    val optionB: LinearLayout,
    val optionC: LinearLayout,
    val optionD: LinearLayout,
    val optionE: LinearLayout,
    val scrollContainer: NestedScrollView,
    val kind: Int,
)
