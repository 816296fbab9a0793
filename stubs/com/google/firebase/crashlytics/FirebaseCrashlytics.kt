// Stand-in for Firebase Crashlytics (the app also names it reporting.BannerAdListener): one
// instance per process, registered as a component of the Firebase app; reports nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
