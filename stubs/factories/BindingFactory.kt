// Stand-in for a Dagger factory (as the app names it): binding kind made of the three providers'
// values.
package factories

import modules.ModuleProvider
import providers.Source

class BindingFactory(
    private val primary: Source,
    private val secondary: Source,
    private val direct: ModuleProvider,
    private val kind: Int
) : Source {
    data class Binding(val kind: Int, val primary: Any?, val secondary: Any?, val direct: Any?)

    override fun get(): Any = Binding(kind, primary.get(), secondary.get(), direct.get())
}
