package app.emoji

/** The downloadable-font emoji loader under the name TaskRunner kind 24 uses. */
typealias FontLoader = FontMetadataLoader
