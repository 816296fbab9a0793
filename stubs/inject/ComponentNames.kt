// Stand-ins for Dagger's generated factory plumbing: providers that hand out instances, and the
// component built from the options, the client and the registry they provide.
package inject

interface InstanceProvider {
    fun get(): Any
}

interface InstanceFactory {
    fun get(): Any?
}

interface ClientFactory {
    fun get(): Any?
}

class Options

class Registry

class ClientComponent(val options: Options, val client: Any?, val registry: Registry)
