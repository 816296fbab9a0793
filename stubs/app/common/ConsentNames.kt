// Stand-ins for User Messaging Platform internals: the consent source and configuration, the
// module that holds the app context, and the object built from them.
package app.common

import android.content.Context
import app.inject.Provider

class ConsentSource

class ConsentConfig

class ContextModule(val owner: Owner) : Provider {
    class Owner(val context: Context?)

    override fun createHandler(): Any = owner
}

class ActionCallback(val source: ConsentSource, val config: ConsentConfig, val context: Context)
