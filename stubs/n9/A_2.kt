// Stand-in for kotlinx.coroutines' Deferred as the obfuscated code names it: c() is its completed
// value (getCompleted).
package n9

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class A_2(private val deferred: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun c(): Any? = deferred.getCompleted()
}
