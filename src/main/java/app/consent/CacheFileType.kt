package app.consent

/** Lottie's network-cache file types (FileExtension): the extension each cached file is named with. */
enum class CacheFileType(val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz")
}
