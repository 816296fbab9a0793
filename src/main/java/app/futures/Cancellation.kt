package app.futures

/** The value a cancelled future holds (AbstractFuture.Cancellation). */
class Cancellation(@JvmField val wasInterrupted: Boolean, @JvmField val cause: Throwable?)
