/*
 * Holds the About screen's views, each looked up once by id right after inflating the layout, so
 * callers read fields instead of searching the tree again. The layout's root view is the
 * coordinator itself, so the same object fills both the root and the aboutUsCoordinator slots.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.ralrazo.event.planner.reminder.R

/** The views of the About screen (layout activity_about_us). */
class AboutUsBinding(
    val root: CoordinatorLayout,
    val aboutUsCoordinator: CoordinatorLayout,
    val aboutUsToolbar: MaterialToolbar,
    val aboutUsNestedScrollview: NestedScrollView,
    val aboutUsHolder: LinearLayout,
    val aboutUsFirstLabel: TextView,
    val aboutUsSecondLabel: TextView,
    val aboutUsFirstItem: View,
    val aboutUsSecondItem: View,
    val aboutUsThirdItem: View,
    val aboutUsFourthItem: View,
    val aboutUsFirstIcon: MaterialCardView,
    val aboutUsSecondIcon: MaterialCardView,
    val aboutUsThirdIcon: MaterialCardView,
    val aboutUsFourthIcon: MaterialCardView,
    val aboutUsFifthIcon: MaterialCardView,
    val aboutUsSixthIcon: MaterialCardView,
    val aboutUsVersion: TextView,
    val aboutUsAppId: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): AboutUsBinding {
            // The view is inflated with no parent and attachToParent false, so the caller decides
            // where the root goes. The cast throws a ClassCastException when the layout's root is
            // not a CoordinatorLayout.
            val root = inflater.inflate(R.layout.activity_about_us, null, false) as CoordinatorLayout
            // Arguments follow the constructor's order. The parameters are non-null, so a missing
            // id makes the null returned by findViewById fail right here. Each found view must
            // also match its parameter's declared class, so the layout has to hold every id with
            // that type.
            return AboutUsBinding(
                root, root,
                root.findViewById(R.id.about_us_toolbar),
                root.findViewById(R.id.about_us_nested_scrollview),
                root.findViewById(R.id.about_us_holder),
                root.findViewById(R.id.about_us_first_label),
                root.findViewById(R.id.about_us_second_label),
                root.findViewById(R.id.about_us_first_item),
                root.findViewById(R.id.about_us_second_item),
                root.findViewById(R.id.about_us_third_item),
                root.findViewById(R.id.about_us_fourth_item),
                root.findViewById(R.id.about_us_first_icon),
                root.findViewById(R.id.about_us_second_icon),
                root.findViewById(R.id.about_us_third_icon),
                root.findViewById(R.id.about_us_fourth_icon),
                root.findViewById(R.id.about_us_fifth_icon),
                root.findViewById(R.id.about_us_sixth_icon),
                root.findViewById(R.id.about_us_version),
                root.findViewById(R.id.about_us_app_id),
            )
        }
    }
}
