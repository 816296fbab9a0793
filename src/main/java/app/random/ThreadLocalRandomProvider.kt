package app.random

import app.random.RandomProvider

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Provides [random] from the current thread's [ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * Read on every access, so each thread gets its own generator. Don't cache it across threads.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
