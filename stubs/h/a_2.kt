package h

// AndroidX's ActivityResult under its obfuscated name (h.a): the result an activity result callback receives.
typealias a_2 = androidx.activity.result.ActivityResult
