/*
 * Opens a picker dialog offering two event types and sets no layout of its own; the choice is
 * handled by the SwitchLambda and MultiActionListener passed to PickerDialog.
 */
package com.ralrazo.event.planner.reminder.activities

import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.MultiActionListener
import app.ui.callbacks.SwitchLambda

import android.os.Bundle

import com.ralrazo.event.planner.reminder.R

import dialogs.PickerDialog

import models.EventTypeItem


class EventTypePickerActivity : AppCompatActivity() {
    /**
     * Serves as the id of the second item, so the two items carry ids 0 and 1.
     */
    val pickerType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventType =
            EventTypeItem(
                id = 0,
                title = getString(R.string.event)
            )
        val birthday =
            EventTypeItem(
                id = pickerType,
                title = getString(R.string.other_event)
            )
        val items = arrayListOf(eventType, birthday)
        val lambda = SwitchLambda(this, 2)
        val actionListener = MultiActionListener(this, 0)
        // The dialog is built in this call and is not kept in any field.
        PickerDialog(this, items, 0, false, lambda, actionListener)
    }
}
