// AndroidX Activity's enableEdgeToEdge under the name the splash screen calls: hands on to it.
package screen

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object WindowSetup {
    @JvmStatic
    fun apply(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
