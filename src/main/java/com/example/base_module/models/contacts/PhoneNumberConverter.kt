package com.example.base_module.models.contacts

/** A phone number in the form stored before PhoneNumber had isPrimary. */
data class PhoneNumberConverter(
    var value: String,
    var type: Int,
    var label: String,
    var normalizedNumber: String,
)
