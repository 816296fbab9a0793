package app.eventtypes

import android.view.View

/**
 * A list row's click; kind 1 is the language list's: the adapter's item callback gets the row's
 * position.
 */
class ItemClickListener(private val position: Int, private val kind: Int, private val adapter: Any) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val callback = (adapter as app.language.LanguageAdapter).itemClickListener as (Any?) -> Any?
        callback(position)
    }
}
