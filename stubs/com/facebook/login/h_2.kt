// Stand-in for the Facebook SDK's login web dialog: a plain dialog (its window is laid out by the
// app's callbacks); no login page is loaded here.
package com.facebook.login

import android.app.Dialog
import android.content.Context

open class h_2(context: Context) : Dialog(context)
