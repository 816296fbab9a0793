// Stand-ins for Dagger's provider internals (as the app names them): scoped and lazy providers,
// a delegating provider, a strategy provider and its default strategy, and the null check.
package providers

import provision.InstanceProvider

interface ScopedProvider : InstanceProvider

interface LazyProvider : InstanceProvider

class ProviderHolder(@JvmField val inner: Any?)

class DelegateProvider(val holder: ProviderHolder) : InstanceProvider {
    override fun provide(): Any? = holder.inner
}

class StrategyProvider(val provider: ScopedProvider, val strategy: Any) : InstanceProvider {
    override fun provide(): Any? = provider.provide()
}

object ProviderDefaults {
    @JvmField val defaultStrategy: Any = Any()
}

object ProviderChecks {
    fun checkNotNull(value: Any?): Any = value ?: throw NullPointerException()
}
