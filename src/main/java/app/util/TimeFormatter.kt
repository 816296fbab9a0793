package app.util

import android.content.Context

/**
 * The reminder list's time formatter; the list formats its rows itself, so it holds only its
 * context and kind.
 */
class TimeFormatter(val context: Context, val kind: Int)
