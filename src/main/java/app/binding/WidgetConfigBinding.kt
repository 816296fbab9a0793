/*
 * Inflates the widget configure layout and finds its preview, colour, seek bar and save views
 * once, at construction; the preview's included layout is supplied later.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.ralrazo.event.planner.reminder.R

/** The views of the widgets' configure screen (layout activity_widget_config). */
class WidgetConfigBinding(val root: View) {
    val configPreview: FrameLayout = root.findViewById(R.id.config_preview)
    val configPreviewText: TextView = root.findViewById(R.id.config_preview_text)
    val configBgColor: ImageView = root.findViewById(R.id.config_bg_color)
    val configBgSeekbar: SeekBar = root.findViewById(R.id.config_bg_seekbar)
    val configTextColor: ImageView = root.findViewById(R.id.config_text_color)
    val configSave: Button = root.findViewById(R.id.config_save)

    /** The monthly screen's preview: the widget's own layout (calendar_main) and its title. */
    lateinit var includedLayout: View
    /**
     * Like includedLayout, mTopValue is set after construction; reading either before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mTopValue: TextView

    companion object {
        /**
         * Passing only the layout and a null parent leaves the root unattached for the caller.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = WidgetConfigBinding(inflater.inflate(R.layout.activity_widget_config, null))
    }
}
