package threading

import app.types.Dispatcher

/** Runs a screen's task off the main thread. */
object ActivityDispatch {
    @JvmStatic
    fun post(task: Runnable) = Dispatcher.execute { task.run() }
}
