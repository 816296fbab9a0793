package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.biometric.BiometricManager
import app.ui.callbacks.ViewClickListener

/**
 * The app lock's fingerprint tab: its settings link opens the device settings to add a fingerprint
 * (ViewClickListener kind 22); update() reads again whether the device has one to check.
 */
class FingerprintTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var hasFingerprint = false
        private set

    init {
        setOnClickListener(ViewClickListener(this, 22))
    }

    fun update() {
        hasFingerprint = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
    }
}
