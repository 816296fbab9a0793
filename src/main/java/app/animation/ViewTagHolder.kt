package app.animation

/** The tag keys a batch of views is marked under: a start time, and a tag cleared; -1 skips either. */
class ViewTagHolder(@JvmField val timestampKey: Int, @JvmField val clearKey: Int)
