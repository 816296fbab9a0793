// Joins the obfuscated name to AndroidX Activity's own OnBackPressedCallback.
package navigation

typealias BackPressedCallback = androidx.activity.OnBackPressedCallback
