// Stand-in for WorkManager's IdGenerator under its obfuscated name (h2.A): b is the WorkDatabase.
package h2

class A_2(@JvmField val b: Any?)
