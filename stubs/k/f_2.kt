package k

// AppCompat's AlertDialog under its obfuscated name (k.f).
typealias f_2 = androidx.appcompat.app.AlertDialog
