// Stand-in for IronSource's thread manager: its posted wake-up task (c) releases the latch that a
// caller waits on.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic
    fun c(latch: CountDownLatch) = latch.countDown()
}
