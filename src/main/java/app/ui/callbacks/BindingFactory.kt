package app.ui.callbacks

import android.app.Activity
import app.binding.RecyclerBinding

/** Inflates a view binding when its lazy value is first read; kind 26 is the colour grid's list. */
class BindingFactory(val activity: Activity, val kind: Int) : () -> Any {
    override fun invoke(): Any = RecyclerBinding.inflate(activity.layoutInflater)
}
