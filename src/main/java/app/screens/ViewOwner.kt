package app.screens

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/** Owns a screen's view state: stateController restores it into the saved-state registry. */
class ViewOwner(owner: SavedStateRegistryOwner) {
    val stateController = StateController(SavedStateRegistryController.create(owner))

    class StateController(private val controller: SavedStateRegistryController) {
        fun restore(state: Bundle?) = controller.performRestore(state)
    }
}
