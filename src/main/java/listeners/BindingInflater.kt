package listeners

import android.app.Activity
import app.binding.ExportSettingsBinding

/** Inflates the binding of the given kind for the activity; 18 is the export-events dialog. */
class BindingInflater(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        18 -> ExportSettingsBinding.inflate(activity.layoutInflater)
        else -> throw IllegalArgumentException("binding kind $kind")
    }
}
