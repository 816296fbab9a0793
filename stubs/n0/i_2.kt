// Stand-in for AndroidX DataStore's final state (a store closed by an error) under its
// obfuscated name.
package n0

class i_2(@JvmField val finalException: Throwable)
