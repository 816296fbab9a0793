/*
 * Drives the call-end header from the app bar's collapse. Each offset change becomes a fraction
 * from 0 (expanded) to 1 (collapsed), which is saved in the activity's appBarOffset, used as the
 * motion layout's progress and inverted into an opacity for the header views.
 */
package caller.ui

import android.view.View
import com.example.demoapp.R
import com.example.demoapp.caller.activity.CallEndActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.absoluteValue

class CallEndOffsetListener(
    private val activity: CallEndActivity,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        // For example, an offset of -150 with a scroll range of 300 gives 0.5, and absoluteValue
        // turns the negative offset into a positive fraction.
        val percentage = (verticalOffset / appBarLayout.totalScrollRange.toDouble()).absoluteValue.toFloat()
        // Comparing with the stored appBarOffset skips all the view updates when the offset
        // repeats.
        if (percentage != activity.appBarOffset) {
            activity.appBarOffset = percentage
            activity.binding?.motionLayout?.progress = activity.appBarOffset
            // Header views fade out as the app bar collapses
            val opacity = 1 - activity.appBarOffset
            activity.binding?.divider?.alpha = opacity
            activity.binding?.guideline?.alpha = opacity
            activity.binding?.appIcon?.alpha = opacity
            activity.binding?.icon1?.alpha = opacity
            activity.binding?.titleText?.alpha = opacity
            activity.binding?.icon2?.alpha = opacity
            activity.binding?.actionIcon?.alpha = opacity
            // The left padding shrinks with the opacity, so the time text moves left as the icons
            // fade; at opacity 0.5 it is half the margin_64 dimension.
            activity.binding?.timeText?.setPadding(
                (opacity * activity.resources.getDimension(R.dimen.margin_64).toInt()).toInt(), 0, 0, 0,
            )
        }
    }
}
