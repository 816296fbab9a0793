package compat

// The new-item chooser's base: AppCompat's activity.
typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
