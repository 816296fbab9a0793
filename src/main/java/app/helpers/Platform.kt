package app.helpers

import android.os.Build

/** Android 11 (R) and later. */
fun isRPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
