package app.support

import android.content.Context

/** Loads the emoji font's metadata for EmojiCompat (emoji2's default config loader). */
class EmojiCompatLoader(context: Context) {
    val context: Context = context.applicationContext ?: context
}
