package com.example.base_module.utils.guide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.calendar.prompt.DialogDismissListener
import com.example.demoapp.R

/**
 * Shown over the system overlay-permission screen during the caller-ID onboarding: a hint dialog
 * whose dismissal ends this screen.
 */
class EnableCalendarHintActivity : AppCompatActivity() {
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.allow_permission_in_settings)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(DialogDismissListener(this, 1))
            .show()
    }
}
