package com.ralrazo.event.planner.reminder.activities

import android.os.Bundle
import app.ui.callbacks.DelayedRefreshBase
import com.ralrazo.event.planner.reminder.R

/** The settings screen. Its export dialog is ComponentHolder's kind 1. */
class SettingsActivity : DelayedRefreshBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
    }
}
