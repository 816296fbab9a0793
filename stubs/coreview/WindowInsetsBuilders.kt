// AndroidX Core's per-API WindowInsetsCompat builders under the names BannerAdHelper uses; the
// served WindowInsetsCompat.Builder picks its own implementation by API level.
package coreview

typealias WindowInsetsApi30Builder = androidx.core.view.WindowInsetsCompat.Builder

typealias WindowInsetsApi29Builder = androidx.core.view.WindowInsetsCompat.Builder

typealias WindowInsetsLegacyBuilder = androidx.core.view.WindowInsetsCompat.Builder
