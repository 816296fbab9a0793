package channels

/** kotlinx.coroutines' ChannelResult.Closed: what tryReceive gives once a closed queue is empty. */
class ClosedResult(@JvmField val cause: Throwable?)
