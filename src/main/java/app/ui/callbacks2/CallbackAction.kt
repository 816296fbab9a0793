/*
 * Wraps a no-argument callback as a one-argument function that checks the argument's type before
 * running it.
 */
package app.ui.callbacks2

import defaults.DefaultAction

class CallbackAction(
    val callback: () -> Any?,
    val dataType: Int
) : Function1<Any?, Any?> {

    constructor() : this(DefaultAction.INSTANCE, 4)

    override fun invoke(
        value: Any?
    ): Any? {
        // Types 0 and 1 require a Number and types 2 and 3 a Boolean; a null or wrong value throws
        // before the callback runs, and these types return Unit. Any other type, including the
        // default 4, returns the callback's result.
        return when (dataType) {
            0 -> {
                (value as Number).toLong()
                callback.invoke()
                Unit
            }
            1 -> {
                (value as Number).toLong()
                callback.invoke()
                Unit
            }
            2 -> {
                (value as Boolean)
                callback.invoke()
                Unit
            }
            3 -> {
                (value as Boolean)
                callback.invoke()
                Unit
            }
            else -> callback.invoke()
        }
    }
}
