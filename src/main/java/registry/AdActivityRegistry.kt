/*
 * Lets this package's callers name ads.AdActivityRegistry as registry.AdActivityRegistry.
 */
package registry

typealias AdActivityRegistry = ads.AdActivityRegistry
