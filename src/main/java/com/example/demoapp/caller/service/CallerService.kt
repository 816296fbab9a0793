/*
 * Extends CallScreeningService without screening anything: onScreenCall returns without
 * responding, and the lifecycle overrides only call super.
 */
package com.example.demoapp.caller.service

import android.telecom.Call
import android.telecom.CallScreeningService

class CallerService : CallScreeningService() {
    
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onScreenCall(callDetails: Call.Details) {
        // no screening response is sent
    }
}
