package recents

/** One row of recent_table: a call the caller screens showed. */
data class RecentCallEntity(
    val number: String,
    val time: Long,
    val id: Int? = null
)
