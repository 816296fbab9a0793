package app.screens

import android.os.Bundle

/** A screen whose saved view state is restored once its view exists (TaskRunner's other kinds). */
open class BaseScreen(@JvmField val viewOwner: ViewOwner) {
    @JvmField var savedViewState: Bundle? = null
}
