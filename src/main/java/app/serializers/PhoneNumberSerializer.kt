package app.serializers

import app.model.descriptors.PhoneNumberDescriptor

/**
 * PhoneNumber's plugin-made serializer under the app's name: its descriptor names the five fields
 * in declaration order (only isPrimary is optional).
 */
class PhoneNumberSerializer : A9.b_2 {
    private val descriptor = PhoneNumberDescriptor(this).apply {
        e("value", false)
        e("type", false)
        e("label", false)
        e("normalizedNumber", false)
        e("isPrimary", true)
    }

    override fun a(): y9.c_2 = descriptor
}
