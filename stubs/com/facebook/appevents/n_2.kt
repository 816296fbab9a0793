// Stand-in for the Facebook SDK's app-events flush reason (n_2).
package com.facebook.appevents

enum class n_2 { EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT }
