// Kotlin's Continuation of a suspend call returning Unit, under the name the app uses.
package coroutine

typealias ContinuationHandle = kotlin.coroutines.Continuation<Unit>
