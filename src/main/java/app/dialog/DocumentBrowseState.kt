package app.dialog

import android.os.Parcelable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.folders.Component
import app.storage.storageRoot
import app.ui.callbacks.SwitchLambda
import app.ui2.AppScreen
import com.example.base_module.views.Breadcrumbs
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.MyTextView
import com.ralrazo.event.planner.reminder.R

/**
 * The folder picker: the path as breadcrumbs, the folder's entries, OK to take the folder shown.
 * A folder is read off the screen's thread (SwitchLambda kind 21), shown by DispatchRunnable
 * kind 26; tapping a folder opens it, tapping a breadcrumb goes back up. callback gets the folder
 * (or, with pickFile, the file) picked. With canAddFolder a Create folder button opens the
 * create-folder dialog (app.folders.Component), whose new folder is picked. flags is the callers'
 * default-argument mask: pickFile left to its default (bit 2) picks a file.
 */
class DocumentBrowseState(
    val activity: AppScreen,
    currPath: String?,
    canAddFolder: Boolean,
    val callback: (String) -> Any?,
    flags: Int = 0,
) {
    val pickFile = flags and 4 != 0
    val screen: AppScreen get() = activity
    var showHidden = false

    /** The folder being read and shown. */
    var initialPath: String = currPath?.takeIf { it.isNotEmpty() } ?: activity.storageRoot

    /** The folder shown before; its scroll position is kept when another is shown. */
    var currentPath: String = initialPath

    /** The first listing is still to come. */
    var pending = true

    /** With no folder in the listing, only a picked file may end the picker. */
    val showEmpty: Boolean get() = pickFile

    /** The picker offers its Create folder button: a folder with no folders in it is not picked at once. */
    val showError = canAddFolder

    /** The picker takes taps and listings. */
    var isActive = true

    val scrollPositions = HashMap<String, Parcelable?>()
    val binding: Binding
    private var dialog: AlertDialog? = null

    /** The folder read by SwitchLambda kind 21. */
    val path: String get() = initialPath

    init {
        val context = activity
        val list = MyRecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val placeholder = MyTextView(context)
        placeholder.setText(R.string.no_items_found)
        val breadcrumbs = Breadcrumbs(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(breadcrumbs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(placeholder, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val root = CoordinatorLayout(context)
        root.addView(column, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        binding = Binding(root, breadcrumbs, list, placeholder)
        breadcrumbs.listener = { index ->
            currentPath = breadcrumbs.getItemPath(index)
            refreshItems()
        }
        val builder = AlertDialog.Builder(context)
            .setView(root)
            .setPositiveButton(R.string.ok) { _, _ -> showEmptyState() }
            .setNegativeButton(R.string.cancel, null)
        if (canAddFolder) builder.setNeutralButton(R.string.create_new_folder, null)
        dialog = builder.show()
        dialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener { Component(activity, initialPath) { pick(it) } }
        load()
    }

    /**
     * Opens the folder just set as currentPath: it becomes the folder read and shown, and
     * currentPath again names the folder left, whose scroll position the listing keeps.
     */
    fun refreshItems() {
        val target = currentPath
        currentPath = initialPath
        initialPath = target
        load()
    }

    /** Reads the folder shown again. */
    fun refresh() = load()

    /** The folder shown is the answer (OK, or a folder with no folders in it). */
    fun showEmptyState() {
        if (!pickFile) pick(initialPath)
    }

    /** Ends the picker with path. */
    fun pick(path: String) {
        dialog?.dismiss()
        callback(path)
    }

    private fun load() {
        val listing = SwitchLambda(this, 21)
        Thread { listing.invoke() }.start()
    }

    /** The picker's views. */
    class Binding(
        val root: CoordinatorLayout,
        val breadcrumbs: Breadcrumbs,
        val filepickerList: MyRecyclerView,
        val filepickerPlaceholder: MyTextView,
    )
}
