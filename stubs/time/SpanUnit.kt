// Kotlin's DurationUnit under the name the app uses.
package time

typealias SpanUnit = kotlin.time.DurationUnit
