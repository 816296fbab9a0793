package app.ui2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.storage.DocumentUtils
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

    /** The content keeps clear of the system bars: top and bottom are their insets in pixels. */
    open fun applyInsets(top: Int, bottom: Int) {
        val content = findViewById<View>(android.R.id.content)
        content.setPadding(content.paddingLeft, top, content.paddingRight, bottom)
    }

    private val permissionCallbacks = HashMap<Int, (Boolean) -> Any?>()
    private val treeCallbacks = HashMap<Int, Pair<String, (Boolean) -> Any?>>()

    /**
     * Asks for the permission that type names (1 read storage, 2 write storage, 5 read contacts,
     * 7 read calendar, 8 write calendar) and hands callback whether it is granted; a permission
     * already held, or one the Android version no longer has, answers true at once.
     */
    open fun handlePermission(type: Int, callback: (Boolean) -> Any?) {
        val permission = when (type) {
            1 -> if (Build.VERSION.SDK_INT < 33) Manifest.permission.READ_EXTERNAL_STORAGE else null
            2 -> if (Build.VERSION.SDK_INT < 29) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
            5 -> Manifest.permission.READ_CONTACTS
            7 -> Manifest.permission.READ_CALENDAR
            8 -> Manifest.permission.WRITE_CALENDAR
            else -> null
        }
        askPermission(permission, 10200 + type, callback)
    }

    /** Hands callback whether notifications may be posted (asked from Android 13 on). */
    open fun handleNotificationPermission(callback: (Boolean) -> Any?) {
        askPermission(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.POST_NOTIFICATIONS else null, 10299, callback)
    }

    fun askPermission(permission: String?, requestCode: Int, callback: (Boolean) -> Any?) {
        if (permission == null || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionCallbacks[requestCode] = callback
            requestPermissions(arrayOf(permission), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallbacks.remove(requestCode)?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Makes sure the app may write under path through the storage access framework: with a tree
     * already granted callback hears true at once; otherwise the user picks the folder, which is
     * kept for path, and callback hears whether that happened.
     */
    fun requestSafAccess(path: String, callback: (Boolean) -> Any?) {
        if (DocumentUtils.treeUri(this, path).isNotEmpty()) {
            callback(true)
            return
        }
        val requestCode = 10300 + treeCallbacks.size
        treeCallbacks[requestCode] = path to callback
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        val (path, callback) = treeCallbacks.remove(requestCode) ?: return
        val uri = data?.data
        if (resultCode == RESULT_OK && uri != null) {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            DocumentUtils.saveTreeUri(this, path, uri.toString())
            callback(true)
        } else {
            callback(false)
        }
    }

    /** A document tree asked for the USB (OTG) storage: the same grant as requestSafAccess. */
    fun requestOtgAccess(path: String, callback: (Boolean) -> Any?) = requestSafAccess(path, callback)

    /** A document tree asked for a storage root: the same grant as requestSafAccess. */
    fun requestStorageRootAccess(path: String, callback: (Boolean) -> Any?) = requestSafAccess(path, callback)

    /** The backup folder whose tree access was asked for last, so that the result knows what it grants. */
    var pendingTreePath: String? = null

    /** Where the settings export goes unless the user names another file: Documents/<app>-settings.txt. */
    fun getExportTarget(): String {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath
        return "$folder/${applicationInfo.loadLabel(packageManager).toString().replace(" ", "_")}-settings.txt"
    }
}
