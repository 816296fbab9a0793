package app.util

import android.content.Context
import app.common.ComparisonUtils

/** Shows an error to the user as the app's error toast. */
object ErrorHandler {
    @JvmStatic
    fun showError(context: Context, e: Exception) = ComparisonUtils.showErrorToast(context, e)
}
