// Joins the obfuscated name to AndroidX's own Fragment.
package app.fragment

typealias ResultFragment = androidx.fragment.app.Fragment
