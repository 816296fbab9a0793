package app.tasks

/** A one-shot task: TaskRunner kind 15 runs its callback once and then clears it. */
class PendingTask(@JvmField var callback: Runnable?)
