package ads

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrazo.event.planner.reminder.R

/** A native ad layout's views that the screens style: the root and the call-to-action button. */
class NativeAdHolder(val root: ConstraintLayout, val callToAction: TextView) {
    val actionButton: TextView get() = callToAction

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NativeAdHolder {
            val root = inflater.inflate(R.layout.native_ad_view, null, false) as ConstraintLayout
            return NativeAdHolder(root, root.findViewById(R.id.nativeLiveAdCallToAction))
        }
    }
}
