package nativeads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The placeholder a native ad shows over while it loads. */
object NativeAdLayouts {
    const val AD_LABEL = "ad_label"

    /** A box with the ad label; a tap on it goes to listener (a View.OnClickListener or a function of the view). */
    @JvmStatic
    fun create(context: Context, listener: Any?): ConstraintLayout {
        val layout = ConstraintLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val label = TextView(context)
        label.tag = AD_LABEL
        label.gravity = Gravity.CENTER
        label.text = "Ad"
        layout.addView(label, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        @Suppress("UNCHECKED_CAST")
        when (listener) {
            is View.OnClickListener -> layout.setOnClickListener(listener)
            is Function1<*, *> -> layout.setOnClickListener { (listener as (View) -> Any?).invoke(it) }
        }
        return layout
    }
}
