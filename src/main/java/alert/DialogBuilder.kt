package alert

// AppCompat's dialog builder under the name the dialog code imports.
typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
