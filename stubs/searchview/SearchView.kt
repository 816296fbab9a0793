// Stand-in for AppCompat's SearchView as its text watcher (app.storage.TextChangeListener kind 1)
// reads it: the state the real view keeps private. r_3 is the query field, c0_3 the user's query,
// b0 the last query text handed on, M the query listener; w is the go button, y the voice button,
// a0 whether voice search is on, Q whether the view is iconified; x(hasText) shows the go button,
// t() the close button, w() lays the submit area out again.
package searchview

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class SearchView(context: Context) {
    @JvmField val r_3 = EditText(context)
    @JvmField val w: View = TextView(context).apply { text = ">" }
    @JvmField val y: View = TextView(context).apply { visibility = View.GONE }
    @JvmField val closeButton: View = TextView(context).apply { text = "x" }
    @JvmField var c0_3: CharSequence? = null
    @JvmField var b0: String? = null
    @JvmField var M: Any? = null
    @JvmField var a0 = false
    @JvmField var Q = false
    val root = LinearLayout(context).apply {
        addView(r_3, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        addView(w)
        addView(this@SearchView.y)
        addView(closeButton)
    }

    init {
        closeButton.setOnClickListener { r_3.setText("") }
    }

    fun x(hasText: Boolean) {
        w.visibility = if (hasText) View.VISIBLE else View.GONE
    }

    fun t() {
        closeButton.visibility = if (r_3.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun w() {
        root.requestLayout()
    }
}
