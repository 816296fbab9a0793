// AndroidX's ActivityResult (result code and data) under the name the app uses.
package results

typealias ActivityOutcome = androidx.activity.result.ActivityResult
