// Stand-in for kotlinx.coroutines' launch under its obfuscated name (n9.x.m, the default-argument
// form): starts block, a compiled suspend block (scope, continuation), in scope.
package n9

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object x_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(scope: CoroutineScope, context: CoroutineContext?, block: Function2<CoroutineScope, *, Any?>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
}
