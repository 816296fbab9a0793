// Stand-in for the Facebook SDK's internal broadcast receiver (no Facebook SDK here).
package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class c_2 : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
