package app.fonts

/** A font provider's answer for one font (AndroidX core): result code and file uri. */
typealias FontResult = androidx.core.provider.FontsContractCompat.FontInfo
