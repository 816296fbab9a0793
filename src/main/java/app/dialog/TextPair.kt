package app.dialog

import java.io.Serializable

/** A question and its answer for the about screen's FAQ: each a string resource id or a text. */
data class TextPair(val title: Any, val text: Any) : Serializable
