package com.ralrazo.event.planner.reminder.activities

import android.os.Bundle
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.R

/**
 * The main screen: its toolbar and the holder of the calendar view. The splash hands it
 * day_code / view_to_open or event_id / event_occurrence_ts.
 */
class MainActivity : AppScreen() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
