/*
 * Builds the crash screen from error_activity, takes the crash configuration from the launching
 * intent, shows a fixed unknown-error message and wires its four buttons to ErrorButtonListener,
 * each with its own kind.
 */
package com.example.base_module.customActivityOnCrash.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.crash.ui.ErrorButtonListener
import com.ralrazo.event.planner.reminder.R
import crash.CrashConfig
import crash.CrashUtils

/**
 * The crash screen that [CrashUtils.install] opens: restart, close, the error details dialog
 * (with its copy button) and an e-mail draft, through [ErrorButtonListener].
 */
class DefaultErrorActivity : AppCompatActivity() {
    /**
     * Null before onCreate; it is read from the intent before any button is wired.
     */
    var config: CrashConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_activity)
        config = CrashUtils.getConfigFromIntent(intent)
        findViewById<TextView>(R.id.tv_error_message).setText(R.string.unknown_error_occurred)
        findViewById<View>(R.id.btn_restart_app).setOnClickListener(ErrorButtonListener(this, 0))
        findViewById<View>(R.id.btn_close).setOnClickListener(ErrorButtonListener(this, 1))
        // Kinds don't follow button order: details is 3, e-mail 2.
        findViewById<View>(R.id.btn_error_more).setOnClickListener(ErrorButtonListener(this, 3))
        findViewById<View>(R.id.btn_send_email).setOnClickListener(ErrorButtonListener(this, 2))
    }
}
