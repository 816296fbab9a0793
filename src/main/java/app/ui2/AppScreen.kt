package app.ui2

import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.types.PointerStyle

/**
 * The app's base activity: screen flags its subclasses set before onCreate, the toolbar with its
 * navigation pointer, and the toolbar lift that follows a list's or a scroll view's offset.
 */
abstract class AppScreen : AppCompatActivity() {
    var isLanguageScreen = false
    var usesCustomTheme = false
    var useMaterialDesign = false
    var lastScrollY = 0
    private var scrollToolbar: Toolbar? = null

    fun getActivityContext(): AppScreen = this

    fun callbackOwner(): AppScreen = this

    fun setupListWithToolbar(list: RecyclerView, toolbar: Toolbar) {
        scrollToolbar = toolbar
        list.setOnScrollChangeListener(RecyclerScrollListener(list, this))
    }

    fun setupScrollListener(scrollView: View, toolbar: Toolbar) {
        scrollToolbar = toolbar
        scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
    }

    /** The screen's coordinator and content holder take the theme's background (or surface) colour. */
    fun updateMaterialViews(coordinator: View, holder: View?, useSurfaceColor: Boolean) {
        val attr = if (useSurfaceColor) com.google.android.material.R.attr.colorSurface else android.R.attr.colorBackground
        val value = TypedValue()
        if (!theme.resolveAttribute(attr, value, true)) return
        val color = if (value.resourceId != 0) getColor(value.resourceId) else value.data
        coordinator.setBackgroundColor(color)
        holder?.setBackgroundColor(color)
    }

    /** The toolbar is lifted while the content is scrolled away from its top. */
    open fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        val toolbar = scrollToolbar ?: return
        if (scrollY > 0 && oldScrollY == 0) {
            toolbar.elevation = resources.displayMetrics.density * 4
        } else if (scrollY == 0 && oldScrollY > 0) {
            toolbar.elevation = 0f
        }
    }

    /**
     * The pointer's string names the navigation button (None shows none, which then closes
     * nothing); a non-zero color paints the toolbar and a non-zero titleResId becomes the title.
     */
    fun setupToolbar(
        toolbar: Toolbar,
        pointerStyle: PointerStyle = PointerStyle.None,
        color: Int = 0,
        searchMenu: Any? = null,
        titleResId: Int = 0,
        adIdRes: Int = 0,
    ) {
        if (color != 0) toolbar.setBackgroundColor(color)
        if (titleResId != 0) toolbar.title = getString(titleResId)
        if (pointerStyle == PointerStyle.None) {
            toolbar.navigationIcon = null
            toolbar.setNavigationOnClickListener(null)
        } else {
            toolbar.setNavigationIcon(
                if (pointerStyle == PointerStyle.Cross) androidx.appcompat.R.drawable.abc_ic_clear_material
                else androidx.appcompat.R.drawable.abc_ic_ab_back_material
            )
            toolbar.navigationContentDescription = getString(pointerStyle.themeResId)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }
}
