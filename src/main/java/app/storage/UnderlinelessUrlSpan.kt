/*
 * A URL link span that keeps the default link styling but draws no underline.
 */
package app.storage

import android.text.TextPaint
import android.text.style.URLSpan

class UnderlinelessUrlSpan(url: String) : URLSpan(url) {

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }
}
