// Stand-in for kotlinx.coroutines' ScopeCoroutine as the obfuscated code names it: the scope jobs a
// flow's context check walks through.
package s9

open class r_2
