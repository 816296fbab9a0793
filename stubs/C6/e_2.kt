// Stand-in for Firebase In-App Messaging's Logging as the obfuscated code names it: messages go to
// Logcat.
package C6

import android.util.Log

object e_2 {
    @JvmStatic
    fun a(message: String) {
        Log.d("FIAM.Display", message)
    }

    @JvmStatic
    fun c(message: String, first: Int, second: Int) {
        Log.d("FIAM.Display", "$message: ($first, $second)")
    }

    @JvmStatic
    fun d(message: String) {
        Log.e("FIAM.Display", message)
    }
}
