package items

/** A folder of the file picker's breadcrumbs: path is the folder it leads to. */
class DocumentBrowseStateHolder(@JvmField val path: String)
