package com.ralrazo.event.planner.reminder.activities

// The launcher screen's other name. SplashScreenActivity is not in the build yet, so this points
// at MainActivity, where the launcher hands its extras on; point it at SplashScreenActivity once that compiles.
typealias SplashActivity = MainActivity
