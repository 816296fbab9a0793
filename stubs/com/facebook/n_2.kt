// Stand-in for the Facebook SDK's start (FacebookSdk statics as the app names them): the app id,
// client token, logging behaviours and the initialized state, kept per process; nothing is sent.
package com.facebook

import android.content.Context

object n_2 {
    /** Application id. */
    @JvmField var d: String? = null
    /** Client token. */
    @JvmField var f: String? = null
    /** Auto-initialization enabled. */
    @JvmField var t: Boolean = false
    /** Logging enabled for this session. */
    @JvmField var h: Boolean = false
    /** Logging behaviours. */
    @JvmField val b: HashSet<y_2> = hashSetOf(y_2.DEVELOPER_ERRORS)
    var initialized = false
        private set
    private var context: Context? = null

    /** The application context, known once app events are activated. */
    @JvmStatic
    fun getApplicationContext(): Context =
        context ?: throw IllegalStateException("The Facebook SDK has not been initialized.")

    /** The application id. */
    @JvmStatic
    fun b(): String? = d

    /** The Graph API version that dialog URLs carry. */
    @JvmStatic
    fun d(): String = "v16.0"

    /** The login request code (the SDK's callback request offset). */
    @JvmField val j: Int = 64206

    /** getApplicationContext() */
    @JvmStatic
    fun a(): Context = getApplicationContext()

    fun setApplicationContext(context: Context) {
        this.context = context.applicationContext
    }

    /** Initializes the SDK once the app id is set. */
    @JvmStatic
    fun k() {
        checkNotNull(d) { "A valid Facebook app id must be set before initializing the SDK." }
        initialized = true
    }
}
