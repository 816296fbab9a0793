package app.widget

// WorkManager's Preference row (key, Long value) under its obfuscated name.
typealias c_2 = androidx.work.impl.model.Preference
