/*
 * Pairs a work spec id with its progress Data, read-only.
 */
package app.widget

import androidx.work.Data

class WorkSpecProgress(@JvmField val workSpecId: String, @JvmField val progress: Data)
