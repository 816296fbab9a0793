package app.base

/** Runs task on a new background thread. */
fun runInBackground(task: Runnable) {
    Thread(task).start()
}
