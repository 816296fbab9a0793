/*
 * Holds one path string as a value whose equality and hash code depend only on path, so instances
 * built from the same path act as the same key in maps and sets.
 */
package app.dialog

import app.links.ExternalLinkUtils

data class OpenDocumentTreePath(val path: String) : ExternalLinkUtils() {
    override fun toString(): String {
        return "OpenDocumentTreeSDK30(path=" + this.path + ")"
    }

    override fun hashCode(): Int {
        return this.path.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenDocumentTreePath) return false
        val otherCallMyEventModel = other
        if (!(this.path == otherCallMyEventModel.path)) return false
        return true
    }
}
