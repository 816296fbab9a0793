package com.google.android.datatransport.runtime.synchronization

/** Stand-in for datatransport's SynchronizationException: the event store's lock was not had. */
class SynchronizationException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
