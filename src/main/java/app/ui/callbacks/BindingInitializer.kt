package app.ui.callbacks

import android.app.Activity
import app.binding.ColorInputBinding

/** Makes a dialog's view binding when it is first read: [kind] 12 the custom colour dialog's. */
class BindingInitializer(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ColorInputBinding.inflate(activity.layoutInflater)
}
