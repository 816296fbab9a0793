package spans

import android.text.TextPaint
import android.text.style.URLSpan

/** A link that opens its url when tapped, drawn without an underline. */
class ClickableUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
