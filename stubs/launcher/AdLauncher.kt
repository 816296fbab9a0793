// AndroidX Activity's result launcher for an Intent, under the names the ad wrappers and the splash
// screen use (AdLauncher, and AdLauncherBase for the same type).
package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

typealias AdLauncher = ActivityResultLauncher<Intent>

typealias AdLauncherBase = ActivityResultLauncher<Intent>
