// Stand-in for kotlinx.coroutines' SafeCollector as the obfuscated code names it: g is the context
// the flow is collected in.
package r9

import kotlin.coroutines.CoroutineContext

class m_2(@JvmField val g: CoroutineContext)
