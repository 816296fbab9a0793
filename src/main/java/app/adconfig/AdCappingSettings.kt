/*
 * Exposes config.AdCappingSettings under the app.adconfig package name.
 */
package app.adconfig

typealias AdCappingSettings = config.AdCappingSettings
