/*
 * Holds one selectable app language, together with its country name, country code and language
 * codes.
 */
package com.ralrazo.event.planner.reminder.applanguage

import androidx.annotation.Keep

@Keep
data class AppLanguageModel(
    var id: Int = 0,
    var countryName: String = "",
    var countryCode: String = "",
    var languageName: String?,
    var languageTranslatedName: String?,
    var languageCode: String?
)
