// Stand-in for Firebase Sessions' settings provider (as the app names it): each setting is null
// when this source does not set it; refresh fetches them anew.
package results

import coroutine.ContinuationHandle
import time.TimeSpan

interface ResultHandler {
    fun sessionsEnabled(): Boolean?

    fun samplingRate(): Double?

    fun restartTimeout(): TimeSpan?

    fun refresh(continuation: ContinuationHandle?): Any
}
