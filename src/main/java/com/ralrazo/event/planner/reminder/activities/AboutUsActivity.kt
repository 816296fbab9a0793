/*
 * Shows an About screen with a toolbar, labelled items, version text and an app id string, all
 * colored through ThemeColors. onCreate inflates the view binding, loads remote configuration from
 * the shared ServiceBridge and records the current text color. onPause records that color again,
 * and onResume compares it with the current one and dispatches a SwitchLambda when it differs.
 * onResume also reapplies colors, click listeners and texts each time the screen returns.
 */
package com.ralrazo.event.planner.reminder.activities

import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.AboutUsClickListener
import app.ui.callbacks.SwitchLambda
import databinding.AboutUsBinding

import theme.ThemeColors

import com.ralrazo.event.planner.reminder.R
import com.example.base_module.firebase.rc_model.RcConfigurationData
import com.facebook.appevents.g_2

import app.types.Dispatcher
import app.types.PointerStyle

import network.NetworkUtils

import app.ui2.AppScreen

class AboutUsActivity : DelayedRefreshBase() {
    /**
     * Filled in onCreate from the shared ServiceBridge instance.
     */
    var rcConfiguration: RcConfigurationData? = null

    /**
     * Inflated on first access without locking (LazyThreadSafetyMode.NONE), so it must be touched
     * only on the main thread, as every call here is.
     */
    val binding: AboutUsBinding by lazy(LazyThreadSafetyMode.NONE) {
        AboutUsBinding.inflate(layoutInflater)
    }
    /**
     * Text color seen at the last onCreate or onPause, which onResume compares against; for
     * example 0xFF000000 before pausing and 0xFFFFFFFF after counts as a change.
     */
    var lastThemeColor = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Assigned ahead of super.onCreate, so the flag already holds while the base class's
        // onCreate runs.
        usesCustomTheme = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        rcConfiguration = ServiceBridge.instance!!.loadConfiguration(this)
        g_2.n(this, 2131953184)
        lastThemeColor =  ThemeColors.getTextColor(this)

        val about = binding.aboutUsNestedScrollview
        val text = binding.aboutUsToolbar

        setupScrollListener(about, text)

        updateMaterialViews(binding.aboutUsCoordinator, binding.aboutUsHolder, useSurfaceColor = false)
    }

    override fun onPause() {
        super.onPause()
        lastThemeColor = ThemeColors.getTextColor(this)
    }

    override fun onResume() {
        super.onResume()
        val text = binding.aboutUsToolbar

        setupToolbar(text, PointerStyle.Arrow, titleResId = R.string.about)

        // A mismatch means the text color changed since the color was last recorded, so
        // SwitchLambda with index 0 is run through Dispatcher.execute.
        if (ThemeColors.getTextColor(this) != lastThemeColor) {
            val lambda = SwitchLambda(this,0)
            Dispatcher.execute(lambda)
        }

        val binding = binding
        ThemeColors.updateTextColors(this, binding.aboutUsHolder)
        val resultArray = arrayOf(binding.aboutUsFirstLabel, binding.aboutUsSecondLabel)
        // The range 0..1 covers both entries of resultArray.
        for (i in 0..1) resultArray[i].setTextColor(ThemeColors.getTextColor(this))

        binding.aboutUsFirstIcon.setStrokeColor(ThemeColors.getStrokeColor(this))
        binding.aboutUsSecondIcon.setStrokeColor(ThemeColors.getStrokeColor(this))
        binding.aboutUsThirdIcon.setStrokeColor(ThemeColors.getStrokeColor(this))
        binding.aboutUsFourthIcon.setStrokeColor(ThemeColors.getStrokeColor(this))
        binding.aboutUsFifthIcon.setStrokeColor(ThemeColors.getStrokeColor(this))
        binding.aboutUsSixthIcon.setStrokeColor(ThemeColors.getStrokeColor(this))

        // Listeners are set again on every resume, and AboutUsClickListener gets indices 0 to 3
        // for the first four items.
        binding.aboutUsFirstItem.setOnClickListener(AboutUsClickListener(this,0))
        binding.aboutUsSecondItem.setOnClickListener(AboutUsClickListener(this,1))
        binding.aboutUsThirdItem.setOnClickListener(AboutUsClickListener(this,2))
        binding.aboutUsFourthItem.setOnClickListener(AboutUsClickListener(this,3))

        val versionName = "1.0.4"

        val appVersionText = getString(R.string.app_version)
        // app_version is used as a format pattern whose placeholder receives versionName; a
        // pattern like "Version %s" would give "Version 1.0.4".
        val updatedVersionText = String.format(appVersionText, versionName)
        binding.aboutUsVersion.text = updatedVersionText

        // Subscribed users see the vip id string and everyone else the plain one, and the check is
        // repeated on each resume.
        val appIdText = if (NetworkUtils.isSubscribed(this)) {
            getString(R.string.application_id_vip)
        } else {
            getString(R.string.application_id)
        }
        binding.aboutUsAppId.text = appIdText
    }
}
