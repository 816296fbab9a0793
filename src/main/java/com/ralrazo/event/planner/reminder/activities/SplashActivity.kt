package com.ralrazo.event.planner.reminder.activities

// The launcher screen's other name, under which the widgets open the app.
typealias SplashActivity = SplashScreenActivity
