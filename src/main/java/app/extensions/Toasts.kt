package app.extensions

import android.content.Context
import app.common.ComparisonUtils

/** A toast of a string resource, shown on the main thread. */
fun Context.toast(id: Int, length: Int = 0) = ComparisonUtils.showToast(this, id, length)
