package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.biometric.BiometricHost
import app.ui.callbacks.ViewClickListener

/**
 * The app lock's biometric tab: its button asks for the biometric prompt over the host's activity
 * (ViewClickListener kind 21), and a match reaches hashListener.
 */
class BiometricIdTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** What the unlock screen is told: the hash (empty for a biometric match) and the lock type (2). */
    fun interface HashListener {
        fun receivedHash(hash: String, type: Int)
    }

    lateinit var biometricPromptHost: BiometricHost
    lateinit var hashListener: HashListener

    init {
        setOnClickListener(ViewClickListener(this, 21))
    }
}
