package config

/**
 * Whether interstitials are capped, as Remote Config's ad settings give it (set by initAdConfig).
 * Readers also use the name enabled.
 */
object AdCappingSettings {
    var cappingIntEnabled: Boolean = true

    val enabled: Boolean
        get() = cappingIntEnabled
}
