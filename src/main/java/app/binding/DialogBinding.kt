package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.base_module.roundCorner.RoundCornerConstraintLayout
import com.example.base_module.views.MyCompatRadioButton
import com.example.base_module.views.MyTextView

/**
 * A binding of up to seven views under a root, read under the names of the layout it was made
 * from (kind): 0 the theme choice (BindingInflater type 0), 5 a paywall plan item, 6 the
 * birthday and anniversary reminders row.
 */
class DialogBinding(
    val root: View,
    val a: View?,
    val b: View?,
    val c: View?,
    val d: View?,
    val e: View?,
    val f: View?,
    val g: View?,
    val kind: Int
) {
    /** The theme choice layout (dialog): kind 0. */
    constructor(
        root: View, radioLightTheme: MyCompatRadioButton, radioLight: ConstraintLayout,
        settingDialogTxt1: MyTextView, settingDialogTxt2: MyTextView, settingDialogTxt3: MyTextView,
        appCompatImageView2: ImageView
    ) : this(root, radioLightTheme, radioLight, settingDialogTxt1, settingDialogTxt2, settingDialogTxt3, appCompatImageView2, null, 0)

    // kind 0
    val radioLightTheme get() = a as MyCompatRadioButton
    val radioLight get() = b as ConstraintLayout
    val settingDialogTxt1 get() = c as MyTextView
    val settingDialogTxt2 get() = d as MyTextView
    val settingDialogTxt3 get() = e as MyTextView
    val appCompatImageView2 get() = f as ImageView

    // kind 5
    val clPlanOffer get() = a as ConstraintLayout
    val ivPlanBtnNext get() = b as AppCompatImageView
    val ivPlanBadge get() = c as AppCompatImageView
    val clPlanBackground get() = d as RoundCornerConstraintLayout
    val tvPlanOfferTag get() = e as AppCompatTextView
    val tvPlanPrice get() = f as AppCompatTextView
    val tvPlanTitle get() = g as AppCompatTextView

    // kind 6
    val time1Text get() = a as TextView
    val setReminders2 get() = b as TextView
    val setReminders3 get() = c as TextView
}
