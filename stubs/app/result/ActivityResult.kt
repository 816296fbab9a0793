// Joins the obfuscated name to AndroidX Activity's own ActivityResult.
package app.result

typealias ActivityResult = androidx.activity.result.ActivityResult
