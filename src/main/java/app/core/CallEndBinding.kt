package app.core

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout

/**
 * Views of the call-end screen: the header (icons, end time, duration), the three tab buttons with
 * their markers, the pager and the ad container.
 */
class CallEndBinding(
    val root: ConstraintLayout,
    val appBar: AppBarLayout,
    val adContainer: FrameLayout,
    val guideline: Guideline,
    val actionIcon: ImageView,
    val appIcon: ImageView,
    val divider: ImageView,
    val icon1: ImageView,
    val icon2: ImageView,
    val image1: ImageView,
    val image2: ImageView,
    val image3: ImageView,
    val image4: ImageView,
    val durationText: TextView,
    val subtitleText: TextView,
    val timeText: TextView,
    val titleText: TextView,
    val contentLayout: ConstraintLayout,
    val motionLayout: MotionLayout,
    val button1: RelativeLayout,
    val button2: RelativeLayout,
    val button3: RelativeLayout,
    val button4: RelativeLayout,
    val viewPager: ViewPager2,
)
