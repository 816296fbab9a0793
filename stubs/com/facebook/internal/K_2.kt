// Stand-in for the Facebook SDK's web dialog (com.facebook.internal.WebDialog): a plain dialog;
// no web content is loaded here.
package com.facebook.internal

import android.app.Dialog
import android.content.Context

open class K_2(context: Context) : Dialog(context)
