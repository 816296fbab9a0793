package app.scope

import app.ui4.CallUtils
import kotlinx.coroutines.CoroutineScope

/** The app's long-lived coroutine scope (background dispatcher), as CallUtils holds it. */
object AppScopes {
    @JvmField
    val appScope: CoroutineScope = CallUtils.appScope
}
