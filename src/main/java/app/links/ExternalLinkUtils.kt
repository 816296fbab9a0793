package app.links

/**
 * Base of the write-permission dialog modes (OpenDocumentTreePath is one).
 */
abstract class ExternalLinkUtils
