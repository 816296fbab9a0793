package app.tasks

import android.content.Context
import app.widget.TaggedDelegate

/**
 * A value made from a context when a lazy first asks for it; kind 0 (the call-end tabs) is the
 * caller settings ("CallerPref").
 */
class ContextTask(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TaggedDelegate(context, 5)
}
