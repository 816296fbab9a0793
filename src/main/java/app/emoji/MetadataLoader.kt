package app.emoji

/** Loads emoji metadata and reports to the callback (emoji2's MetadataRepoLoader). */
interface MetadataLoader {
    fun load(callback: LoaderCallback)
}
