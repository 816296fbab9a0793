// Stand-in for a Dagger module's provider (as the app names it): the module's value at kind.
package modules

import providers.Source

class ModuleProvider(private val module: ConfigModule, private val kind: Int) : Source {
    override fun get(): Any? = module.provide(kind)
}
