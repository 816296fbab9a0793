/*
 * Gives Kotlin's LazyThreadSafetyMode a second name in this package.
 */
package lazyinit

typealias InitMode = LazyThreadSafetyMode
