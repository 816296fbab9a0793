/*
 * Phone number with its type, label and normalized form, serializable via kotlinx.serialization;
 * isPrimary defaults to false.
 */
package com.example.base_module.models

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    var value: String,
    var type: Int,
    var label: String,
    var normalizedNumber: String,
    var isPrimary: Boolean = false,
)
