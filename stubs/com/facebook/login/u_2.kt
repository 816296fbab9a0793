// Stand-in for the Facebook SDK's login fragment (no sign-in service here): c0() is its login
// client, which takes the result of the login screen (j) and keeps it.
package com.facebook.login

import android.content.Intent

class u_2 {
    class LoginClient {
        var lastResult: Triple<Int, Int, Intent?>? = null

        fun j(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            lastResult = Triple(requestCode, resultCode, data)
            return true
        }
    }

    private val client = LoginClient()

    fun c0(): LoginClient = client
}
