// The app's name for Firebase Crashlytics (stand-in: com.google.firebase.crashlytics).
package reporting

typealias BannerAdListener = com.google.firebase.crashlytics.FirebaseCrashlytics
