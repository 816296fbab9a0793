package com.facebook.login

/** Stand-in for the Facebook SDK's login request (LoginClient.Request): the permissions asked. */
class p_2(val permissions: Set<String>, val applicationId: String)
