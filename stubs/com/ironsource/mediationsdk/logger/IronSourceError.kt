package com.ironsource.mediationsdk.logger

/** Stand-in for the IronSource SDK's error: a code and a message. */
open class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    override fun toString(): String = "errorCode:$errorCode, errorMessage:$errorMessage"
}
