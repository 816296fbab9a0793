package com.ralrazo.event.planner.reminder.activities

/** What MainActivity's throttled click (ViewClickHandler kind 0) runs: its [action], if one is set. */
class MainActionHolder {
    var action: Action? = null

    fun interface Action {
        fun perform()
    }
}
