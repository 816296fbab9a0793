/*
 * Lets the user pick the list widget's background colour, background transparency and text colour,
 * with a preview of each change before saving. onCreate splits the stored background colour into
 * an opaque colour and an alpha fraction, fills in the seek bar and colour buttons, and paints the
 * preview. The seek bar and picker callbacks change the fields below, and updateButtonBgColor and
 * updateTextColor repaint from them. Save joins colour and alpha back into one value, records a
 * placed widget and closes with RESULT_OK.
 */
package com.ralrazo.event.planner.reminder.activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import app.binding.WidgetConfigBinding
import app.data.AppDataStore
import app.dialog.ColorPickerDialog
import app.models.Widget
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import app.ui.callbacks.WidgetListBoolIntCallback
import app.ui.callbacks.WidgetListConfigLambda
import com.ralrazo.event.planner.reminder.R

/**
 * The event list widget's configure screen, also opened from the settings to customise the widget
 * colours ("is_customizing_colors"): background colour and transparency and text colour; saving
 * stores them in the widget settings and returns RESULT_OK with the widget id.
 */
class WidgetListConfigureActivity : AppCompatActivity() {
    /**
     * Inflated on first use without locking, so it is meant to be touched only from the main
     * thread.
     */
    val binding: WidgetConfigBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetConfigBinding.inflate(layoutInflater) }

    /**
     * Stays INVALID_APPWIDGET_ID when the activity was opened without a widget, as from the
     * settings.
     */
    var mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    var mButtonBackgroundColor = 0
    /**
     * Background opacity as a fraction from 0 to 1, kept apart from the colour in
     * mButtonBackgroundColor.
     */
    var buttonBackgroundAlpha = 1f
    var mTextColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that leaving the screen any way but Save reports a cancel to the widget
        // host.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding.root)
        // Bundle.getInt gives 0 for a missing key, and 0 is INVALID_APPWIDGET_ID, so missing
        // extras and a missing id end the same way.
        mWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val config = AppDataStore.getConfig(this)
        // Example: a stored 0x80FF0000 gives an alpha of 128/255, about 0.502, and an opaque
        // colour of 0xFFFF0000.
        buttonBackgroundAlpha = Color.alpha(config.widgetBgColor) / 255f
        mButtonBackgroundColor = ColorUtils.setAlphaComponent(config.widgetBgColor, 255)
        mTextColor = config.widgetTextColor
        binding.configPreviewText.text = getString(R.string.app_name)
        // Set before the listener is attached, so filling in the stored value does not run the
        // change callback; 0.502 becomes progress 50.
        binding.configBgSeekbar.progress = (buttonBackgroundAlpha * 100).toInt()
        binding.configBgSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs on every change, not only the user's, since fromUser is not checked.
                WidgetListConfigLambda(this@WidgetListConfigureActivity, 0).invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.configBgColor.setOnClickListener {
            ColorPickerDialog(this, mButtonBackgroundColor, false, WidgetListBoolIntCallback(this, 0))
        }
        binding.configTextColor.setOnClickListener {
            ColorPickerDialog(this, mTextColor, false, WidgetListBoolIntCallback(this, 1))
        }
        binding.configSave.setOnClickListener {
            val config = AppDataStore.getConfig(this)
            // Example: an alpha of 0.5 gives (0.5 * 255).toInt() = 127 as the saved alpha byte.
            config.widgetBgColor = ColorUtils.setAlphaComponent(mButtonBackgroundColor, (buttonBackgroundAlpha * 255).toInt())
            config.widgetTextColor = mTextColor
            // A placed widget gets its row in the widgets table (CalendarTask kind 8).
            if (mWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) Dispatcher.execute(CalendarTask(this, 8, Widget(null, mWidgetId)))
            // The host needs the widget id back in the result to place the widget.
            setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId))
            finish()
        }
        updateButtonBgColor()
        applyTextColor()
    }

    fun updateButtonBgColor() {
        // The preview shows the colour with the chosen transparency, while the button tint uses
        // the colour without it.
        binding.configPreview.setBackgroundColor(ColorUtils.setAlphaComponent(mButtonBackgroundColor, (buttonBackgroundAlpha * 255).toInt()))
        binding.configBgColor.setColorFilter(mButtonBackgroundColor)
    }

    fun updateTextColor(color: Int) {
        mTextColor = color
        applyTextColor()
    }

    fun applyTextColor() {
        binding.configPreviewText.setTextColor(mTextColor)
        binding.configTextColor.setColorFilter(mTextColor)
    }
}
