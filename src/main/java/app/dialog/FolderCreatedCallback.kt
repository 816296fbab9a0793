package app.dialog

import androidx.appcompat.app.AlertDialog
import app.folders.Component
import app.storage.createDirectory
import java.io.File

/**
 * The answer to an access request for a new folder (kind 0 SAF, 1 OTG, 2 a storage root): once
 * access is granted the folder is made and the create-folder dialog reports it.
 */
class FolderCreatedCallback(
    private val component: Component,
    private val path: String,
    private val dialog: AlertDialog,
    private val kind: Int
) : (Any?) -> Unit {
    constructor(component: Component, dialog: AlertDialog, path: String) : this(component, path, dialog, 2)

    override fun invoke(granted: Any?) {
        if (granted != true) return
        val context = component.activity
        val made = if (kind == 0 || kind == 1) context.createDirectory(path) else File(path).mkdirs()
        if (made || File(path).isDirectory) component.sendSuccess(dialog, path)
    }
}
