// Stand-ins for Google DataTransport's API as the obfuscated code names it: a transport factory
// (e_2), an encoding (b_2), an event with its priority (a_2, c_2). Nothing is sent.
package l4

interface e_2

class b_2(@JvmField val name: String)

enum class c_2 { DEFAULT, VERY_LOW, HIGHEST }

class a_2(@JvmField val payload: Any?, @JvmField val priority: c_2)
