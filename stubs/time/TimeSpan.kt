// Kotlin's Duration, boxed as the Firebase Sessions settings hand it over (as the app names it).
package time

import kotlin.time.Duration

class TimeSpan(val duration: Duration)
