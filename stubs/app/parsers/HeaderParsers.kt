// Glide's header-parser helpers (served package) under the name the image code uses.
package app.parsers

typealias HeaderParsers = com.bumptech.glide.load.ImageHeaderParserUtils
