package message

/** Stand-in for Firebase In-App Messaging's message: the campaign it belongs to. No message arrives here. */
open class MessageModel(val campaignId: String? = null)
