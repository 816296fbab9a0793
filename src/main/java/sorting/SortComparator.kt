/*
 * Provides one Comparator whose ordering is chosen by mType. Each case casts both arguments to the
 * type it expects, so a list of the wrong type throws ClassCastException. Cases 0 and 6 sort
 * ascending by a key, cases 1 to 3 put null timestamps first and then the newest, case 4 orders
 * byte arrays by length and then content, and the remaining cases order files by modification time
 * or name.
 */
package sorting

import entries.PrioritizedEntry
import files.FileNaming
import guard.CrashGuard
import handlers.RecordHandler
import java.io.File
import logs.LogEntry
import nodes.NamedNode
import records.RecordEntry

class SortComparator(val mType: Int) : Comparator<Any> {
    override fun compare(dVar: Any, dVar2: Any): Int {
        when (mType) {
            0 -> {
                val entry1 = dVar as PrioritizedEntry
                val entry2 = dVar2 as PrioritizedEntry
                val ii = entry1.isPriority()
                val i2 = entry2.isPriority()
                // Priority entries come first, the rest are ordered by index
                return if (ii == i2) {
                    entry1.getPosition().getIndex().compareTo(entry2.getPosition().getIndex())
                } else if (ii) {
                    -1
                } else {
                    1
                }
            }
            1 -> {
                val dd = dVar as RecordEntry
                val dd2 = dVar2 as RecordEntry
                var result = 0
                // While CrashGuard reports RecordHandler disabled, every pair compares equal. A
                // Throwable thrown inside is passed to CrashGuard.handle and also yields 0.
                if (!CrashGuard.isDisabled(RecordHandler::class.java)) {
                    try {
                        val it = dd.timestamp
                        if (it == null && dd2.timestamp == null) return 0
                        // Traced: null against a value gives -1, a value against null gives 1,
                        // equal values give 0, and timestamps 5 against 9 give 1, so the later
                        // timestamp sorts first.
                        if (it != null) {
                            val it2 = dd2.timestamp ?: return 1
                            if (it2 >= it) {
                                return if (it2 == it) result else 1
                            }
                        }
                        result = -1
                    } catch (th: Throwable) {
                        CrashGuard.handle(RecordHandler::class.java, th)
                    }
                }
                return result
            }
            2 -> {
                val dd = dVar as RecordEntry
                val dd2 = dVar2 as RecordEntry
                val it = dd.timestamp
                if (it == null && dd2.timestamp == null) return 0
                // Same ordering as case 1 without the CrashGuard wrapper. Result starts at -1 for
                // the null-first and dd2-older cases and becomes 1 when dd2 is newer or null.
                var result = -1
                if (it != null) {
                    val it2 = dd2.timestamp
                    if (it2 != null) {
                        if (it2 < it) {
                            return result
                        }
                        if (it2 == it) {
                            return 0
                        }
                    }
                    result = 1
                }
                return result
            }
            3 -> {
                val dd = dVar as LogEntry
                val dd2 = dVar2 as LogEntry
                val it = dd.timestamp
                if (it == null && dd2.timestamp == null) return 0
                // Identical logic to case 2, applied to LogEntry timestamps.
                var result = -1
                if (it != null) {
                    val it2 = dd2.timestamp
                    if (it2 != null) {
                        if (it2 < it) {
                            return result
                        }
                        if (it2 == it) {
                            return 0
                        }
                    }
                    result = 1
                }
                return result
            }
            4 -> {
                val ii = (dVar as ByteArray).size
                val dd = dVar2 as ByteArray
                val i2 = dd.size
                // Shorter arrays sort first by their size difference. Equal sizes compare the
                // first differing bytes as signed values, so a byte of -1 sorts before 0.
                if (ii == i2) {
                    for (i in dVar.indices) {
                        val i3 = dVar[i]
                        val i4 = dd[i]
                        if (i3 != i4) {
                            return i3 - i4
                        }
                    }
                    return 0
                }
                return ii - i2
            }
            // The arguments are swapped, so the most recently modified file comes first.
            5 -> return (dVar2 as File).lastModified().compareTo((dVar as File).lastModified())
            6 -> return (dVar as NamedNode).key.compareTo((dVar2 as NamedNode).key)
            // Swapped arguments give descending name order. The default case below compares only
            // the first FileNaming.prefixLength characters in ascending order, and a name shorter
            // than that makes substring throw.
            7 -> return (dVar2 as File).name.compareTo((dVar as File).name)
            else -> return (dVar as File).name.substring(0, FileNaming.prefixLength)
                .compareTo((dVar2 as File).name.substring(0, FileNaming.prefixLength))
        }
    }
}
