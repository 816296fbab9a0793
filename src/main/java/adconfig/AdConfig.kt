package adconfig

/** The ad module's one settings object, under this package's name. */
typealias AdConfig = config.AdConfig
