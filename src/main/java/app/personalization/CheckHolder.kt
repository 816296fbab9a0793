package app.personalization

import java.util.function.Supplier

/**
 * Remote Config's personalization listener: [composer] holds the analytics logger and the arm
 * already reported per parameter key, so each choice is logged once.
 */
class CheckHolder(val composer: Composer) {
    class Composer(val tracker: Supplier<*>) {
        val postedIds: MutableMap<String?, String> = HashMap()
    }
}
