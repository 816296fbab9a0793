/*
 * Wraps one document URI and answers each question with a fresh ContentResolver query of one
 * column, so nothing is cached and every read goes to the provider. fromTreeUri builds the root
 * document. listFiles queries the children and wraps each child in the same tree, and findFile
 * filters that list by name. Every query catches exceptions, so a failure reads as null, 0, false
 * or an empty array.
 */
package app.documents

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/**
 * A document of a tree the user granted access to, read through DocumentsContract (as the
 * documentfile library's tree documents are): its children, name, kind, size and time.
 */
class DocumentTree private constructor(private val context: Context, private val documentUri: Uri) {

    fun uri(): Uri = documentUri

    fun displayName(): String? = queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)

    /**
     * A failed query or a null MIME type gives null, which reads as not a directory.
     */
    fun isDirectory(): Boolean = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE) == DocumentsContract.Document.MIME_TYPE_DIR

    /**
     * 0 also stands for a null column or a failed query, so a real size of 0 cannot be told apart.
     */
    fun length(): Long = queryLong(DocumentsContract.Document.COLUMN_SIZE)

    fun lastModified(): Long = queryLong(DocumentsContract.Document.COLUMN_LAST_MODIFIED)

    /**
     * Counts rows for this document's id; a null cursor or an exception means false.
     */
    fun exists(): Boolean = try {
        context.contentResolver.query(documentUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
            ?.use { it.count > 0 } ?: false
    } catch (e: Exception) {
        false
    }

    fun listFiles(): Array<DocumentTree> {
        val children = ArrayList<DocumentTree>()
        // The children URI uses this document's own id, so any folder in the tree can be listed,
        // not just the root.
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(documentUri, DocumentsContract.getDocumentId(documentUri))
        try {
            context.contentResolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 holds the child's document id, and the child keeps this tree URI so
                    // it can be listed in turn.
                    children.add(DocumentTree(context, DocumentsContract.buildDocumentUriUsingTree(documentUri, cursor.getString(0))))
                }
            }
        } catch (e: Exception) {
        }
        return children.toTypedArray()
    }

    /**
     * Makes one children query, then one name query per child until one matches; with duplicate
     * names the first match wins.
     */
    fun findFile(name: String): DocumentTree? = listFiles().firstOrNull { it.displayName() == name }

    private fun queryString(column: String): String? = try {
        context.contentResolver.query(documentUri, arrayOf(column), null, null, null)?.use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    private fun queryLong(column: String): Long = try {
        context.contentResolver.query(documentUri, arrayOf(column), null, null, null)?.use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else 0L
        } ?: 0L
    } catch (e: Exception) {
        0L
    }

    companion object {
        /** The root document of a granted tree. */
        @JvmStatic
        fun fromTreeUri(context: Context, treeUri: Uri): DocumentTree {
            // A URI that already names a document keeps its own id; a bare tree URI uses the
            // tree's root document id.
            val documentId = if (DocumentsContract.isDocumentUri(context, treeUri)) {
                DocumentsContract.getDocumentId(treeUri)
            } else {
                DocumentsContract.getTreeDocumentId(treeUri)
            }
            return DocumentTree(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId))
        }
    }
}
