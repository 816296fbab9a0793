// AndroidX Activity's registered launcher under the obfuscated name the caller-ID permission
// dialog is handed.
package h

import androidx.activity.result.ActivityResultLauncher

typealias h_2 = ActivityResultLauncher<Any?>
