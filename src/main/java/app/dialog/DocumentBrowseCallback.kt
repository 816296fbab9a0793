package app.dialog

import app.files.FileEntry

/**
 * A tapped entry of the folder picker (kind 5): a folder is opened; a file, when files are
 * picked, is the answer.
 */
class DocumentBrowseCallback(val state: DocumentBrowseState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val entry = item as FileEntry
        if (entry.isDirectory) {
            state.currentPath = entry.path
            state.refreshItems()
        } else if (state.pickFile) {
            state.pick(entry.path)
        }
        return Unit
    }
}
