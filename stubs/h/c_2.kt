// AndroidX Activity's ActivityResultLauncher under the obfuscated name the caller-ID permission
// dialog uses: a(input) launches.
package h

import androidx.activity.result.ActivityResultLauncher

typealias c_2 = ActivityResultLauncher<Any?>

fun c_2.a(input: Any?) = launch(input)
