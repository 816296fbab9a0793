package actionmode

/** AppCompat's action mode under the name its close button's click listener uses. */
typealias ActionModeHelper = androidx.appcompat.view.ActionMode
