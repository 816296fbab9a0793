package app.extensions

// The settings lookup, written once in extensions.ComparisonUtils.
typealias ComparisonUtils = extensions.ComparisonUtils
