// Stand-in for AppLovin's communicator message: a topic and its data.
package com.applovin.communicator

import android.os.Bundle

class AppLovinCommunicatorMessage(val topic: String, val messageData: Bundle = Bundle())
