package com.example.base_module.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The app lock's fingerprint tab: its settings link opens the device settings to add a fingerprint (ViewClickListener kind 22). */
class FingerprintTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
