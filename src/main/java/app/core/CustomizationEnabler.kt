package app.core

import android.net.Uri

/** Where a shared theme is read from: a content provider's theme rows. */
class CustomizationEnabler(val uri: Uri)
