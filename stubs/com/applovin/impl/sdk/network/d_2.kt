package com.applovin.impl.sdk.network

/** Stand-in for the AppLovin SDK's postback request (obfuscated network.d): its URL. */
class d_2(val url: String)
