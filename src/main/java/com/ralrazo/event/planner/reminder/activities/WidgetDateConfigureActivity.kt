/*
 * Lets the user pick the date widget's background colour, its opacity and its text colour, and
 * shows them on a live preview. onCreate loads the stored colours, splits the background into an
 * opaque colour and bgAlpha, and wires the seek bar and the click handlers. Every change goes
 * through updateBackground or updateTextColor, which recompute the values and repaint the preview.
 * Only the save click writes them to the config and returns RESULT_OK with the widget id.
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
import org.joda.time.DateTime

/**
 * The date widget's configure screen: background colour and transparency and text colour over a
 * preview; saving stores them in the widget settings and returns RESULT_OK with the widget id.
 */
open class WidgetDateConfigureActivity : AppCompatActivity() {
    /**
     * Built on first access, which is setContentView in onCreate; it takes no lock because every
     * access shown runs on the UI thread.
     */
    val binding: WidgetConfigBinding by lazy(LazyThreadSafetyMode.NONE) { WidgetConfigBinding.inflate(layoutInflater) }

    fun binding() = binding

    var mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /** The background as stored: the picked colour with bgAlpha applied. */
    var mBgColor = 0
    /**
     * The picked colour at full opacity; updateBackground applies bgAlpha, a value from 0 to 1, on
     * top of it.
     */
    var bgColorWithoutTransparency = 0
    var bgAlpha = 1f
    var mTextColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaving without saving drops the widget.
        setResult(Activity.RESULT_CANCELED)
        setContentView(binding.root)
        // A missing extras bundle leaves the id invalid.
        mWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val config = AppDataStore.getConfig(this)
        mBgColor = config.widgetBgColor
        // Turns the stored alpha (0 to 255) into a fraction: 128 gives about 0.5, which the seek
        // bar shows as 50.
        bgAlpha = Color.alpha(mBgColor) / 255f
        bgColorWithoutTransparency = ColorUtils.setAlphaComponent(mBgColor, 255)
        mTextColor = config.widgetTextColor
        binding.configPreviewText.text = DateTime.now().toString("d MMMM")
        binding.configBgSeekbar.progress = (bgAlpha * 100).toInt()
        binding.configBgSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps progress (0 to 100) to a fraction, so 40 becomes 0.4.
                bgAlpha = progress / 100f
                updateBackground()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        setupClicks()
        updateBackground()
        updateTextColor()
    }

    open fun setupClicks() {
        binding.configBgColor.setOnClickListener {
            // The picker starts from the opaque colour so that transparency stays with the seek
            // bar; a cancelled pick changes nothing.
            ColorPickerDialog(this, bgColorWithoutTransparency, false, { picked, color ->
                if (picked) {
                    bgColorWithoutTransparency = color
                    updateBackground()
                }
            })
        }
        binding.configTextColor.setOnClickListener {
            ColorPickerDialog(this, mTextColor, false, { picked, color ->
                if (picked) {
                    mTextColor = color
                    updateTextColor()
                }
            })
        }
        binding.configSave.setOnClickListener {
            val config = AppDataStore.getConfig(this)
            // Settings are written only here; leaving any other way keeps the RESULT_CANCELED set
            // in onCreate.
            config.widgetBgColor = mBgColor
            config.widgetTextColor = mTextColor
            setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId))
            finish()
        }
    }

    open fun updateBackground() {
        // The cast truncates, so bgAlpha 0.5 gives 127.5, which becomes alpha 127.
        mBgColor = ColorUtils.setAlphaComponent(bgColorWithoutTransparency, (bgAlpha * 255).toInt())
        binding.configPreview.setBackgroundColor(mBgColor)
        binding.configBgColor.setColorFilter(bgColorWithoutTransparency)
    }

    open fun updateTextColor() {
        binding.configPreviewText.setTextColor(mTextColor)
        binding.configTextColor.setColorFilter(mTextColor)
    }
}
