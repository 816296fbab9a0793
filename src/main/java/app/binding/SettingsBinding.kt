package app.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.example.base_module.views.MyTextView
import com.google.android.material.appbar.MaterialToolbar

/** The settings tab's views (layout fragment_settings_tab2, BindingInflater type 1). */
class SettingsBinding(
    val root: CoordinatorLayout,
    val arrowImage1: ImageView,
    val appCalendarOption: RelativeLayout,
    val appCalendarTitle: MyTextView,
    val appBarArrowBackBtn: ImageView,
    val appCalendarSubtitle: RelativeLayout,
    val appVersion: MyTextView,
    val appBarLayout: CoordinatorLayout,
    val appBarRelativeLayout: RelativeLayout,
    val deleteHistoryIcon: ImageView,
    val deleteHistoryMain: RelativeLayout,
    val deleteHistorySubHeading: MyTextView,
    val settingsImage: ImageView,
    val deleteHistoryTitle: RelativeLayout,
    val dividerLayout1: MyTextView,
    val dividerLayout2: MyTextView,
    val dividerLayout3: RelativeLayout,
    val dividerLayout4: MyTextView,
    val dividerLayout5: MaterialToolbar,
    val dividerLayout6: FrameLayout
)
