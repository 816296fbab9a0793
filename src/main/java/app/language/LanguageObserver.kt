/*
 * Forwards every value from an androidx.lifecycle Observer to a LanguageScreenCallback.
 */
package app.language

import androidx.lifecycle.Observer

class LanguageObserver(callback: LanguageScreenCallback) : Observer<Any?> {
    val callback: (Any?) -> Any? = callback

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both go through the wrapped callback, so the two stay consistent.
        return other is Observer<*> && other is LanguageObserver && this.callback == other.callback
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }
}
