// Stand-in for a library holder of the view that an accessibility action acts on.
package app.model

class ComponentStore(val target: Any?)
