package com.example.base_module.activities

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.data.AppDataStore
import app.ui2.CustomizationClickListener
import app.ui2.CustomizationStateCallback
import app.ui2.AppScreen
import app.types.PointerStyle
import com.google.android.material.appbar.MaterialToolbar
import com.ralrazo.event.planner.reminder.R

/**
 * The colour customization screen: a theme (one of [getColorMap]'s entries) or single colours
 * (text, background, primary, accent) are picked, and [saveChanges] stores them in the settings.
 * The colour dialogs report back through app.ui2's Customization callbacks; nothing is stored
 * before the save action.
 */
class CustomizationActivity : AppScreen() {

    /** A predefined theme; [color] is the swatch its list entry shows. */
    class ThemeEntry(val label: Int, val textColor: Int, val backgroundColor: Int, val color: Int)

    class Binding(
        val root: View,
        val customizationToolbar: MaterialToolbar,
        val customizationTheme: TextView,
        val customizationTextColor: ImageView,
        val customizationBackgroundColor: ImageView,
        val customizationPrimaryColor: ImageView,
        val customizationAccentColor: ImageView,
    )

    private lateinit var binding: Binding
    private var curTextColor = 0
    private var curBackgroundColor = 0
    private var curPrimaryColor = 0
    private var curAccentColor = 0
    private var curSelectedThemeId = 0
    private var hasUnsavedChanges = false
    private var colorChanged = false
    private var isLoading = false
    private var promptDialog: Any? = null

    /** The shared theme last received, null when none was. */
    var storedSharedTheme: Any? = null

    private val predefinedThemes = LinkedHashMap<Int, ThemeEntry>().apply {
        put(THEME_LIGHT, ThemeEntry(R.string.light_theme, 0xFF333333.toInt(), Color.WHITE, 0xFF1976D2.toInt()))
        put(THEME_DARK, ThemeEntry(R.string.dark_theme, 0xFFE0E0E0.toInt(), 0xFF121212.toInt(), 0xFF1976D2.toInt()))
        put(THEME_BLACK_WHITE, ThemeEntry(R.string.black_white, Color.WHITE, Color.BLACK, Color.BLACK))
        put(THEME_WHITE, ThemeEntry(R.string.white_theme, 0xFF333333.toInt(), Color.WHITE, Color.WHITE))
        put(THEME_CUSTOM, ThemeEntry(R.string.custom, 0, 0, 0))
        put(THEME_SHARED, ThemeEntry(R.string.shared_theme, 0, 0, 0))
        put(THEME_SYSTEM, ThemeEntry(R.string.system_default, 0, 0, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_customization, null)
        binding = Binding(
            root,
            root.findViewById(R.id.customization_toolbar),
            root.findViewById(R.id.customization_theme),
            root.findViewById(R.id.customization_text_color),
            root.findViewById(R.id.customization_background_color),
            root.findViewById(R.id.customization_primary_color),
            root.findViewById(R.id.customization_accent_color),
        )
        setContentView(root)
        setupToolbar(binding.customizationToolbar, PointerStyle.Arrow)
        binding.customizationToolbar.menu.add(Menu.NONE, R.string.save, Menu.NONE, R.string.save)
            .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        binding.customizationToolbar.setOnMenuItemClickListener {
            saveChanges()
            true
        }
        // The theme list, then text, background, primary and accent colours (their dialogs report
        // through the Customization callbacks).
        val rows = intArrayOf(
            R.id.customization_theme_holder,
            R.id.customization_text_color_holder,
            R.id.customization_background_color_holder,
            R.id.customization_primary_color_holder,
            R.id.customization_accent_color_holder,
        )
        for ((kind, row) in rows.withIndex()) {
            root.findViewById<View>(row).setOnClickListener(CustomizationClickListener(this, kind))
        }
        restoreDefaults()
    }

    /** With unsaved picks, back asks whether to save them (CustomizationStateCallback kind 0). */
    @Deprecated("The screen's own back handling")
    override fun onBackPressed() {
        if (!hasUnsavedChanges) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
            return
        }
        val answer = CustomizationStateCallback(this, 0)
        AlertDialog.Builder(this)
            .setMessage(R.string.save_before_closing)
            .setPositiveButton(R.string.save) { _, _ -> answer(true) }
            .setNegativeButton(R.string.discard) { _, _ -> answer(false) }
            .show()
    }

    fun getBinding(): Binding = binding

    fun getColorMap(): LinkedHashMap<Int, ThemeEntry> = predefinedThemes

    fun getPrimaryColor() = curTextColor
    fun setPrimaryColor(color: Int) { curTextColor = color }
    fun getSecondaryColor() = curBackgroundColor
    fun setSecondaryColor(color: Int) { curBackgroundColor = color }
    fun getThemeColor() = curPrimaryColor
    fun setThemeColor(color: Int) { curPrimaryColor = color }
    fun getAccentColor() = curAccentColor
    fun setAccentColor(color: Int) { curAccentColor = color }

    fun getSelectedColor() = curSelectedThemeId
    fun getNoColor() = THEME_SHARED
    fun getFallbackColor() = THEME_CUSTOM
    fun getSystemColor() = THEME_SYSTEM

    fun setPromptDialog(dialog: Any?) { promptDialog = dialog }
    fun clearPromptState() { promptDialog = null }
    fun setLoading(loading: Boolean) { isLoading = loading }
    fun setColorChanged(changed: Boolean) { colorChanged = changed }
    fun resetState() { hasUnsavedChanges = false }

    /** Something was picked that the save action would store. */
    fun markChanged() {
        hasUnsavedChanges = true
        colorChanged = true
        refreshViews()
    }

    /** The white theme: dark text on white, with a white toolbar. */
    fun hasCustomColors() = curTextColor == 0xFF333333.toInt() && curPrimaryColor == Color.WHITE && curBackgroundColor == Color.WHITE

    /** The colour the toolbar and status bar show. */
    fun currentColor() = curPrimaryColor

    fun setStatusColor(color: Int) { window.statusBarColor = color }

    /** The primary colour tints the toolbar. */
    fun applyChangedColor(color: Int) {
        binding.customizationToolbar.setBackgroundColor(color)
        binding.customizationPrimaryColor.setBackgroundColor(color)
    }

    /** The labels follow the text colour. */
    fun applyAccent(color: Int) {
        val holder = binding.root as android.view.ViewGroup
        for (i in 0 until holder.childCount) {
            val row = holder.getChildAt(i) as? android.view.ViewGroup ?: continue
            (row.getChildAt(0) as? TextView)?.setTextColor(color)
        }
    }

    /** The toolbar's action icons and titles take a colour that reads on the toolbar colour. */
    fun updateMenu(menu: Menu, color: Int) {
        val contrast = if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.setTint(contrast)
            item.title = SpannableString(item.title).apply { setSpan(ForegroundColorSpan(contrast), 0, length, 0) }
        }
    }

    fun tintToolbar(toolbar: MaterialToolbar, color: Int) {
        toolbar.setBackgroundColor(color)
    }

    /** The stored text colour, the one the labels go back to on discard. */
    fun resolveSecondaryColor() = AppDataStore.getConfig(this).textColor

    /** The theme whose colours match the current ones, else the custom theme. */
    fun resolveThemeColor(): Int = predefinedThemes.entries.firstOrNull { (id, theme) ->
        id != THEME_CUSTOM && id != THEME_SHARED && id != THEME_SYSTEM &&
            theme.textColor == curTextColor && theme.backgroundColor == curBackgroundColor && theme.color == curPrimaryColor
    }?.key ?: THEME_CUSTOM

    /**
     * Selects themeId; a predefined theme brings its colours along. userChange marks the screen
     * changed.
     */
    fun updateColors(themeId: Int, userChange: Boolean) {
        curSelectedThemeId = themeId
        val theme = predefinedThemes[themeId]
        if (theme != null && themeId != THEME_CUSTOM && themeId != THEME_SHARED && themeId != THEME_SYSTEM) {
            curTextColor = theme.textColor
            curBackgroundColor = theme.backgroundColor
            curPrimaryColor = theme.color
        }
        if (userChange) markChanged() else refreshViews()
    }

    /** Reloads the stored colours, dropping what was picked since the last save. */
    fun restoreDefaults() {
        val config = AppDataStore.getConfig(this)
        curTextColor = config.textColor
        curBackgroundColor = config.backgroundColor
        curPrimaryColor = config.primaryColor
        curAccentColor = config.accentColor
        curSelectedThemeId = if (config.isUsingSharedTheme) THEME_SHARED else resolveThemeColor()
        hasUnsavedChanges = false
        refreshViews()
    }

    /** Stores the picked colours and closes the screen. */
    fun saveChanges() {
        val config = AppDataStore.getConfig(this)
        config.textColor = curTextColor
        config.backgroundColor = curBackgroundColor
        config.primaryColor = curPrimaryColor
        config.accentColor = curAccentColor
        config.prefs.edit().putBoolean("is_using_shared_theme", curSelectedThemeId == THEME_SHARED).apply()
        hasUnsavedChanges = false
        finish()
    }

    private fun refreshViews() {
        binding.customizationTheme.text = getString(predefinedThemes[curSelectedThemeId]?.label ?: R.string.custom)
        binding.customizationTextColor.setBackgroundColor(curTextColor)
        binding.customizationBackgroundColor.setBackgroundColor(curBackgroundColor)
        binding.customizationAccentColor.setBackgroundColor(curAccentColor)
        applyChangedColor(curPrimaryColor)
        applyAccent(curTextColor)
        window.decorView.setBackgroundColor(curBackgroundColor)
    }

    companion object {
        const val THEME_LIGHT = 0
        const val THEME_DARK = 1
        const val THEME_BLACK_WHITE = 4
        const val THEME_WHITE = 5
        const val THEME_CUSTOM = 6
        const val THEME_SHARED = 7
        const val THEME_SYSTEM = 8

        /** A colour counts as changed when it differs by more than one, which absorbs rounding. */
        fun hasColorChanged(activity: CustomizationActivity, old: Int, new: Int) = Math.abs(old - new) > 1
    }
}
