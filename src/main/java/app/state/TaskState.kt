package app.state

/** Whether a scheduled task was cancelled or has already run. */
class TaskState {
    @Volatile @JvmField var cancelled = false
    @Volatile @JvmField var finished = false
}
