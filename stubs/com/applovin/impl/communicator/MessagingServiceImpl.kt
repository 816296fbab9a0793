// Stand-in for AppLovin's messaging service: a published message (c) is handed to the subscribers
// of its topic, in memory.
package com.applovin.impl.communicator

import com.applovin.communicator.AppLovinCommunicatorMessage

class MessagingServiceImpl {
    companion object {
        private val subscribers = HashMap<String, MutableList<(AppLovinCommunicatorMessage) -> Unit>>()

        @JvmStatic
        fun subscribe(topic: String, subscriber: (AppLovinCommunicatorMessage) -> Unit) {
            synchronized(subscribers) { subscribers.getOrPut(topic) { ArrayList() }.add(subscriber) }
        }

        @JvmStatic
        fun c(message: AppLovinCommunicatorMessage) {
            val receivers = synchronized(subscribers) { subscribers[message.topic]?.toList() }
            receivers?.forEach { it(message) }
        }
    }
}
