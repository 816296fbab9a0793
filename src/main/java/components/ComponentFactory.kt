// Firebase's ComponentFactory under the name the executor factories implement: builds a
// component's instance from the container that holds its dependencies (the app's MultiModeHolder
// in its container role).
package components

import app.core.MultiModeHolder

interface ComponentFactory {
    fun create(container: MultiModeHolder): Any
}
