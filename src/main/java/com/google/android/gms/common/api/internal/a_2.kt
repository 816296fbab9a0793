package com.google.android.gms.common.api.internal

import app.analytics.FirebaseEventLogger

/**
 * Accessor that FirebaseEventLogger keeps as its helper: both getters hand out the one shared
 * logger, created on first use.
 */
class a_2(val kind: Int) {
    fun getInstance(): FirebaseEventLogger = FirebaseEventLogger.instance!!

    fun o(): FirebaseEventLogger = getInstance()
}
