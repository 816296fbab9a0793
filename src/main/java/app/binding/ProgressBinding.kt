/*
 * Keeps fifteen views passed in by its creator; the aliases below add no views of their own, and
 * each returns one of those same objects.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.example.base_module.roundCorner.RoundCornerConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The subscription screen's views (layout item_progress, BindingInflater type 2), also read under
 * the names the paywall's runnables use.
 */
class ProgressBinding(
    val root: ConstraintLayout,
    val cancelButton: ConstraintLayout,
    val circularProgress: CircularProgressIndicator,
    val noteConstraintLayout: ConstraintLayout,
    val progressBarImageBubbleMiddle: AppCompatImageView,
    val progressBarImageBubbleTop: AppCompatImageView,
    val group: Group,
    val roundCornerLayout: RoundCornerConstraintLayout,
    val recyclerView: RecyclerView,
    val tvMainTitle: AppCompatTextView,
    val tvNote: AppCompatTextView,
    val tvStatusMessage: AppCompatTextView,
    val tvStatusTitle: AppCompatTextView,
    val tvSubTermsPrivacy: AppCompatTextView,
    val tvSubTitle: AppCompatTextView
) {
    val mainGroup: Group get() = group
    /**
     * rvPlans and rvPlanDetails both return recyclerView, so an adapter or layout manager set
     * through one replaces what the other had.
     */
    val rvPlans: RecyclerView get() = recyclerView
    val rvPlanDetails: RecyclerView get() = recyclerView
    /**
     * clProgress, cvNoInternet, clPlanOffer and btnClose are typed as View, so callers get only
     * View members such as visibility or click listeners unless they cast.
     */
    val clProgress: View get() = circularProgress
    val cvNoInternet: View get() = noteConstraintLayout
    val clPlanOffer: View get() = roundCornerLayout
    /**
     * ivBackground is the middle bubble image; the top bubble has no alias.
     */
    val ivBackground: AppCompatImageView get() = progressBarImageBubbleMiddle
    val btnClose: View get() = cancelButton
}
