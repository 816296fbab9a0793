/*
 * Inflates the language screen's layout and holds its toolbar, language list and native-ad frame.
 * The companion's inflate builds the binding and finds each view by id inside the inflated root.
 */
package E2

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.ralrazo.event.planner.reminder.R

/**
 * Views of the language screen (activity_app_language).
 */
class ActivityAppLanguageBinding(
    val root: LinearLayout,
    val taskToolbar: MaterialToolbar,
    val rvLanguages: RecyclerView,
    val flNative: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAppLanguageBinding {
            // The layout is inflated with no parent, so the caller must attach root itself. The
            // cast throws if the layout's root view is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_app_language, null, false) as LinearLayout
            return ActivityAppLanguageBinding(
                root,
                root.findViewById(R.id.task_toolbar),
                root.findViewById(R.id.rv_languages),
                root.findViewById(R.id.fl_native),
            )
        }
    }
}
