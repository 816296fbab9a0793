package app.extensions

import android.content.Context
import app.common.ComparisonUtils

/** A toast of a string resource, shown on the main thread. */
fun Context.showToast(id: Int, length: Int = 0) = ComparisonUtils.showToast(this, id, length)

/** A toast of a text, shown on the main thread. */
fun Context.showMessage(text: String, length: Int = 0) = ComparisonUtils.showToast(this, text, length)

/** The unknown-error toast with the exception. */
fun Context.showError(e: Exception) = ComparisonUtils.showErrorToast(this, e)
