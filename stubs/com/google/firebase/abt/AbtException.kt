// Stand-in for Firebase A/B Testing's exception.
package com.google.firebase.abt

class AbtException(message: String) : Exception(message)
