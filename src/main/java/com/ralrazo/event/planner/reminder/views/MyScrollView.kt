package com.ralrazo.event.planner.reminder.views

/** The app's scroll view under the name the calendar code uses. */
typealias MyScrollView = com.example.base_module.views.MyScrollView
