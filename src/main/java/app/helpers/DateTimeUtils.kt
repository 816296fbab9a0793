package app.helpers

// The epoch-seconds helpers, written once in extensions.
typealias DateTimeUtils = extensions.DateTimeUtils
