// Joins the obfuscated name to kotlinx.coroutines' own CancellableContinuation.
package app.coroutines

typealias CancellableCall<T> = kotlinx.coroutines.CancellableContinuation<T>
