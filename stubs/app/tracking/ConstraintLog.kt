// Stand-in for WorkManager's WorkConstraintsTracker log tag.
package app.tracking

object ConstraintLog {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker")
}
