/*
 * Gathers top-level helpers that back the app's screens: a reader that locates a metadata table
 * inside a mapped font file, a parser that turns SVG-style path strings into PathSegment arrays
 * and an Android Path, an importer that copies a content URI into a cache file before handing its
 * path to SignalCollector, and builders for picker dialogs and activity intents. Path parsing runs
 * in a fixed order: parsePathData splits the string at command letters with findNextStartCommand,
 * getFloats reads each segment's numbers, and copyOfFloats trims the result. getEventsCacheFile
 * supplies the one cache file shared by resolveUriPath and AppUtils.getExportFile. The bound-check
 * helpers build IndexOutOfBoundsException messages through badPositionIndex, and the AppUtils
 * object exposes some helpers as static calls.
 */
package app.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.net.Uri
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import app.calendar.prompt.SignalCollector
import app.common.ComparisonUtils
import app.data.AppDataStore
import app.dialog.PickerDialog
import app.dialog.PickerItem
import app.dialog.TextPair
import app.font.FontMetadata
import app.path.PathSegment
import utils.SettingsHelper
import app.types.ClassTag
import app.types.Dispatcher
import app.ui.callbacks.CalendarTask
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.MultiActionCallback
import app.ui2.AppScreen
import com.ralrazo.event.planner.reminder.activities.AboutUsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.TreeSet

/**
 * Walks the font's big-endian table directory to the record with a matching tag, then through that
 * table's map entries to one of two accepted tags. It returns a FontMetadata pointing at the root
 * table found there, and throws IOException when no such record or entry exists.
 */
@Throws(IOException::class)
fun MappedByteBuffer.readFontMetadata(): FontMetadata {
    // Works on a duplicate so that seeking and the byte-order switch below leave the caller's
    // buffer position and order untouched.
    val buffer = duplicate()
    buffer.order(ByteOrder.BIG_ENDIAN)
    buffer.position(buffer.position() + 4) // Version
    // The table count is read as an unsigned 16-bit value, and a header claiming more than 100
    // tables is rejected before the directory is walked.
    val tableCount = buffer.getShort().toInt() and 0xFFFF
    if (tableCount > 100) throw IOException("Cannot read metadata.")
    buffer.position(buffer.position() + 6) // Skip search parameters (searchRange, entrySelector, rangeShift)

    var metaTableOffset = -1L

    // Each directory record takes 16 bytes: tag, checksum, offset and length, of which only tag
    // and offset are used.
    for (i in 0 until tableCount) {
        val tag = buffer.getInt()
        buffer.position(buffer.position() + 4) // Skip checksum
        val offset = buffer.getInt().toLong() and 0xFFFFFFFFL
        buffer.position(buffer.position() + 4) // Skip length

        if (0x6D657461 == tag) {
            metaTableOffset = offset
            break
        }
    }

    if (metaTableOffset != -1L) {
        // This arithmetic lands on the table offset itself; for example, position 44 and offset
        // 200 give 44 + 156 = 200.
        buffer.position(buffer.position() + (metaTableOffset - buffer.position()).toInt())
        buffer.position(buffer.position() + 12) // version(4), flags(4), reserved(4)
        val mapCount = buffer.getInt().toLong() and 0xFFFFFFFFL

        // Each map entry takes 12 bytes (tag, data offset, data length), and its data offset is
        // counted from the start of the table.
        for (i in 0 until mapCount) {
            val tag = buffer.getInt()
            val dataMapOffset = buffer.getInt().toLong() and 0xFFFFFFFFL
            buffer.getInt() // dataLength

            if (0x456D6A69 == tag || 0x656D6A69 == tag) {
                buffer.position((dataMapOffset + metaTableOffset).toInt())

                val metadata = FontMetadata()
                // The data block is little-endian, unlike the directory read above.
                buffer.order(ByteOrder.LITTLE_ENDIAN)

                // The root table position is stored as an offset at the start of the data
                val rootOffset = buffer.getInt(buffer.position())
                // The root offset is read with an absolute get, so it does not advance the
                // position, and it counts from the block start.
                val tablePosition = buffer.position() + rootOffset
                metadata.buffer = buffer
                metadata.tablePosition = tablePosition
                // The int stored at the table position is subtracted to find the vtable, whose
                // first short is taken as its size.
                metadata.vtableStart = tablePosition - buffer.getInt(tablePosition)
                metadata.vtableSize = (metadata.buffer as ByteBuffer).getShort(metadata.vtableStart).toInt()
                return metadata
            }
        }
    }
    throw IOException("Cannot read metadata.")
}

/**
 * Uses the color for the image's color filter and separately applies its alpha channel as the
 * image alpha, so a translucent color also fades the image.
 */
fun RemoteViews.applyTint(viewId: Int, @ColorInt color: Int) {
    setInt(viewId, "setColorFilter", color)
    setInt(viewId, "setImageAlpha", Color.alpha(color))
}

/**
 * Passes the path and callback to a new SignalCollector; nothing is kept or returned here.
 */
fun DelayedRefreshBase.parseActionUri(path: String, callback: (String) -> Unit) {
    SignalCollector(this, path, callback)
}

/**
 * A content URI is first copied into the events cache file and parsed from that local copy, while
 * a file URI is parsed in place. Any other scheme only shows a toast.
 */
fun DelayedRefreshBase.resolveUriPath(uri: Uri, callback: (String) -> Unit) {
    when (uri.scheme) {
        "content" -> {
            val localPath = getEventsCacheFile()
            if (localPath != null) {
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    // A null stream fails the `!!`, which the catch below turns into an error
                    // toast, as it does for open, copy and parse failures.
                    inputStream!!.use { input ->
                        FileOutputStream(localPath).use { outputStream -> input.copyTo(outputStream) }
                    }
                    parseActionUri(localPath.absolutePath, callback)
                } catch (ex: Exception) {
                    ComparisonUtils.showErrorToast(this, ex)
                }
            } else {
                ComparisonUtils.showToast(this, 2131953532, 0)
            }
        }
        "file" -> parseActionUri(uri.path!!, callback)
        else -> {
            ComparisonUtils.showToast(this, 2131952555, 0)
        }
    }
}

/**
 * Uses the runtime class of the receiver, so a subclass instance is tagged with the subclass's
 * simple name.
 */
fun Any.wrapClassName(): ClassTag = ClassTag(this::class.java.simpleName)

fun AppScreen.postListUpdate(list: ArrayList<Any>) {
    Dispatcher.execute(CalendarTask(this, 13, list))
}

/**
 * Returns a new array of the same length in which each slot holds a PathSegment built from the
 * matching source element.
 */
fun deepCopyNodes(source: Array<PathSegment>): Array<PathSegment> {
    return Array(source.size) { i -> PathSegment(source.get(i)) }
}

/**
 * Offers the sorted preset durations plus the current one as choices, followed by a trailing item
 * with id -1. The dialog opens with the current value selected and reports the choice through a
 * MultiActionCallback relay.
 */
fun DelayedRefreshBase.showReminderPicker(current: Int, callback: (Any?) -> Unit) {
    SettingsHelper.prepareForDialog(this)
    // The TreeSet sorts the values and drops a duplicate, so a current value of 3600 sorts between
    // 0 and 86400 at index 1, while a current value of 0 adds no second entry.
    val presets = TreeSet<Int>().apply {
        add(0)
        add(86400)
        add(604800)
        add(2592001)
        add(31536000)
        add(current)
    }

    val items = ArrayList<PickerItem>(presets.size + 1).apply {
        presets.forEachIndexed { index, seconds ->
            add(PickerItem(index, AppDataStore.formatSeconds(this@showReminderPicker, seconds), seconds))
        }
        // This item is appended after the presets, so its position is presets.size and its id -1
        // sets it apart from the indexed choices.
        add(PickerItem(-1, getString(2131952158)))
    }

    // The current value was added to the set, so this lookup finds its sorted position.
    val initialIndex = presets.indexOfFirst { it == current }
    val relay = MultiActionCallback(this, 14, callback)
    PickerDialog(this, items, initialIndex, actionCallback = relay)
}

fun createPath(pathData: String): Path {
    val path = Path()
    val nodes = parsePathData(pathData)
    // Only failures while applying the segments are wrapped here with the path text; number-format
    // errors from parsePathData already arrive wrapped by getFloats.
    try {
        PathSegment.applyToPath(nodes, path)
    } catch (e: RuntimeException) {
        throw RuntimeException("Error in parsing $pathData", e)
    }
    return path
}

/**
 * Cuts the string at each command letter and turns every non-blank piece into a PathSegment
 * holding its command character and numbers. Z and z get no numbers.
 */
fun parsePathData(pathData: String): Array<PathSegment> {
    var start = 0
    var end = 1
    val list = ArrayList<PathSegment>()
    // Trace for "M1 2L3 4Z": the first cut gives "M1 2" with [1, 2], the second "L3 4", and the
    // loop ends with start 8 and end 9 on the lone Z.
    while (end < pathData.length) {
        end = findNextStartCommand(pathData, end)
        // The trim removes spaces and all control characters, since it drops every char up to ' '.
        var segmentString = pathData.substring(start, end).trim { it <= ' ' }

        if (segmentString.isNotEmpty()) {
            val params = if (segmentString.get(0) != 'z' && segmentString.get(0) != 'Z') getFloats(segmentString)
                else FloatArray(0)
            list.add(PathSegment(segmentString.get(0), params))
        }

        start = end
        end++
    }

    // Adds a final command that stands alone at the string's end, such as the Z above, or the
    // whole string "Z". An empty string adds nothing and yields an empty array.
    if (end - start == 1 && start < pathData.length) {
        list.add(PathSegment(pathData.get(start), floatArrayOf()))
    }

    return list.toTypedArray()
}

/**
 * Reads every number after the leading command letter. A space or comma ends a number and is
 * skipped, while a '-' (unless it follows an exponent) or a second '.' ends one number and begins
 * the next.
 */
private fun getFloats(s: String): FloatArray {
    return try {
        // No segment can hold more numbers than characters, so s.length is a safe upper bound
        // before trimming.
        val results = FloatArray(s.length)
        var count = 0
        var startPosition = 1
        val length = s.length

        while (startPosition < length) {
            var endPosition = startPosition
            var prevWasExponent = false
            var seenDot = false
            var endOfNumber = false
            // A '-' or a second '.' begins the next number, so it is not skipped
            var nextStartsHere = false

            // Trace for "l-1.5.5-2e-3": the second '.' ends "-1.5", the '-' after ".5" ends it,
            // and the '-' after 'e' stays inside "-2e-3". The result is [-1.5, 0.5, -0.002].
            while (endPosition < s.length) {
                val c = s[endPosition]
                if (c == ' ') {
                    prevWasExponent = false
                    endOfNumber = true
                } else if (c == 'E' || c == 'e') {
                    prevWasExponent = true
                } else {
                    when (c) {
                        ',' -> {
                            prevWasExponent = false
                            endOfNumber = true
                        }
                        '-' -> {
                            // A '-' at the first character of a number is its sign and does not
                            // end it.
                            if (endPosition != startPosition && !prevWasExponent) {
                                endOfNumber = true
                                nextStartsHere = true
                            }
                            prevWasExponent = false
                        }
                        '.' -> {
                            if (!seenDot) {
                                seenDot = true
                            } else {
                                endOfNumber = true
                                nextStartsHere = true
                            }
                            prevWasExponent = false
                        }
                        else -> prevWasExponent = false
                    }
                }
                if (endOfNumber) break
                endPosition++
            }

            // When separators are adjacent, as in "1, 2", the space makes an empty run that is
            // skipped rather than parsed.
            if (startPosition < endPosition) {
                results[count] = s.substring(startPosition, endPosition).toFloat()
                count++
            }

            // When the next number starts at the current character, that character is not skipped.
            startPosition = if (nextStartsHere) endPosition else endPosition + 1
        }

        copyOfFloats(results, count) // Shrink to actual size
    } catch (e: NumberFormatException) {
        throw RuntimeException("error in parsing \"$s\"", e)
    }
}

/**
 * Copies the first min(newSize, source.size) values; a longer target is padded with zeros, and a
 * negative size throws IllegalArgumentException.
 */
fun copyOfFloats(source: FloatArray, newSize: Int): FloatArray {
    if (newSize < 0) {
        throw IllegalArgumentException()
    }
    val length = source.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val copyLength = minOf(newSize, length)
    val result = FloatArray(newSize)
    System.arraycopy(source, 0, result, 0, copyLength)
    return result
}

/**
 * Returns the index of the first ASCII letter other than e or E at or after start, or s.length if
 * none follows. Exponent letters therefore never split a segment.
 */
private fun findNextStartCommand(s: String, start: Int): Int {
    var end = start
    while (end < s.length) {
        val c = s[end]
        if ((c in 'A'..'Z' || c in 'a'..'z') && c != 'e' && c != 'E') {
            break
        }
        end++
    }
    return end
}

/**
 * Returns a handle to the events.ics file in the events cache subdirectory without creating the
 * file. It returns null, after a toast, only when the directory is missing and cannot be made.
 */
fun AppScreen.getEventsCacheFile(): File? {
    // 1. Define the specific subdirectory
    val cacheDirHandle = File(this.cacheDir, "events")

    // 2. Check existence or create the directory
    if (!cacheDirHandle.exists()) {
        val mkdirsSuccess = cacheDirHandle.mkdir()
        if (!mkdirsSuccess) {
            // Error handling: Couldn't create directory
            ComparisonUtils.showToast(this, 2131953532, 0)
            return null
        }
    }

    // 3. Return the specific file handle
    return File(cacheDirHandle, "events.ics")
}

/**
 * Matches exactly, or, when ignoreCase is set, after upper-casing both characters. A second
 * comparison through lower case of the upper-cased forms catches pairs that upper-casing alone
 * leaves unequal.
 */
fun Char.equals(otherChar: Char, ignoreCase: Boolean): Boolean {
    if (this == otherChar) return true
    if (!ignoreCase) return false

    return Character.toUpperCase(this) == Character.toUpperCase(otherChar) ||
            Character.toLowerCase(Character.toUpperCase(this)) == Character.toLowerCase(Character.toUpperCase(otherChar))
}

/**
 * Checks if the structural paths of two arrays [actual] and [expected] are equal:
 * both non-null, with the same commands and the same number of parameters per segment.
 */
fun isSameStructure(actual: Array<PathSegment>?, expected: Array<PathSegment>?): Boolean {
    if (actual == null || expected == null) return false

    // Check same number of segments
    if (actual.size != expected.size) {
        return false
    }

    for (i in actual.indices) {
        // Only command types and parameter counts are compared, so "M0 0" and "M5 5" count as the
        // same structure.
        if (actual.get(i).type != expected.get(i).type) return false
        if (actual.get(i).params.size != expected.get(i).params.size) return false
    }
    // All match
    return true
}

/**
 * Builds the about screen's extras: names, a fixed licence flag, a version name and a FAQ list of
 * title and text resource pairs. launcherName may be null.
 */
fun DelayedRefreshBase.openAboutUs(launcherName: String?) {
    val intent = Intent(applicationContext, AboutUsActivity::class.java).apply {
        putExtra("app_launcher_name", launcherName)
        putExtra("app_name", getString(2131951864))
        putExtra("app_licenses", 64L)
        putExtra("app_version_name", "1.0.4")
        putExtra("app_faq", arrayListOf(
            TextPair(getString(2131952344) + " " + getString(2131952346), 2131952342),
            TextPair(2131952357, 2131952355),
            TextPair(2131952349, 2131952347),
            TextPair(2131952361, 2131952359),
            TextPair(2131952340, 2131952338),
            TextPair(2131952341, 2131952339),
            TextPair(2131952354, 2131952352),
            TextPair(2131952353, 2131952351)
        ).apply {
            // The last three FAQ entries are added only when this boolean resource is false.
            if (!resources.getBoolean(2131034119)) {
                add(TextPair(2131952345, 2131952343))
                add(TextPair(2131952362, 2131952360))
                add(TextPair(2131952364, 2131952363))
            }
        })
        putExtra("show_faq_before_mail", true)
    }
    startActivity(intent)
}

/**
 * Accepts 0 <= start <= end <= size. For example, start 3 and end 2 with size 5 pass both position
 * checks and get the ordering message.
 */
fun requireValidRange(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        throw IndexOutOfBoundsException(
            when {
                // The start index is reported first, so when both indices are out of range only
                // the start is named.
                startIndex !in 0..size -> badPositionIndex(startIndex, size, "start index")
                endIndex !in 0..size -> badPositionIndex(endIndex, size, "end index")
                else -> BannerAdListener.format(
                    "end index (%s) must not be less than start index (%s)", endIndex, startIndex
                )
            }
        )
    }
}

/**
 * Picks the message for a position outside 0..size, covering a negative index or one past size. A
 * negative size throws IllegalArgumentException instead of returning a message.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    return if (index < 0) {
        BannerAdListener.format("%s (%s) must not be negative", desc, index)
    } else if (0 > size) {
        throw IllegalArgumentException("negative size: $size")
    } else { // index > size
        BannerAdListener.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

/**
 * Positions may equal size, so index 5 with size 5 passes here but fails requireValidIndex.
 */
fun requirePositionIndex(index: Int, size: Int) {
    if (index !in 0..size) {
        throw IndexOutOfBoundsException(
            badPositionIndex(index, size, "index")
        )
    }
}

fun checkRadixRange() {
    val radix = 10

    // Ensures the radix lies within the valid range [2..36].
    val radixRange = 2..36

    if (radix !in radixRange) {
        throw IllegalArgumentException("radix $radix was not in valid range $radixRange")
    }
}

/**
 * Returns silently for any non-null value and throws NullPointerException with a fixed message on
 * null.
 */
fun checkComponentReturn(toBeChecked: Any?) {
    if (null == toBeChecked) throw NullPointerException("Cannot return null from a non-@Nullable component method")
}

fun checkProvidesReturn(toBeChecked: Any?) {
    if (null == toBeChecked) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/**
 * Finds the latest end time among the animators (start delay plus duration) and inserts a
 * zero-change ValueAnimator of that length at the front before playing all of them together.
 */
fun AnimatorSet.playAnimatorsTogether(items: ArrayList<Animator>) {
    var longest = 0L
    for (i in 0 until items.size) {
        val animator = items[i]
        // For example, children with delay 100 and duration 300, and with delay 0 and duration
        // 250, give longest = 400.
        longest = maxOf(longest, animator.startDelay + animator.duration)
    }
    // Add dummy animator with the duration
    val dummy = ValueAnimator.ofInt(0, 0)
    dummy.duration = longest
    // This mutates the caller's list, which keeps the extra animator afterwards; an empty list
    // gets a single animator of duration 0.
    items.add(0, dummy)
    playTogether(items)
}

/**
 * Element indices must lie in 0 until size. A non-negative index with a negative size throws
 * IllegalArgumentException instead of the out-of-bounds error.
 */
fun requireValidIndex(index: Int, size: Int) {
    if (index !in 0 until size) {
        throw IndexOutOfBoundsException(
            if (index >= 0) {
                if (size >= 0)
                    BannerAdListener.format("%s (%s) must be less than size (%s)", "index", index, size)
                else throw IllegalArgumentException("negative size: $size")
            } else BannerAdListener.format("%s (%s) must not be negative", "index", index)
        )
    }
}

/** The helpers above as the settings, menu and paywall callbacks call them (AppUtils.x). */
object AppUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readFontMetadata(buffer: MappedByteBuffer): FontMetadata = buffer.readFontMetadata()

    @JvmStatic
    fun getExportFile(activity: AppScreen): File? = activity.getEventsCacheFile()

    /** Shares the app's name and store link through the system share sheet. */
    @JvmStatic
    fun shareApp(activity: Activity, appName: String) {
        // The package name of the given activity forms the link, so the text names the installed
        // package.
        val text = "$appName https://play.google.com/store/apps/details?id=${activity.packageName}"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, appName))
    }

    /** Opens the link in a browser; without one a toast says so. */
    @JvmStatic
    fun launchUrl(activity: Activity, url: String) {
        // Any failure to start the view intent, including the lack of a handler for the URI, is
        // caught and shown as a toast.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ComparisonUtils.showErrorToast(activity, e)
        }
    }

    /** A chosen folder: callback gets whether it exists (or could be made) and is writable. */
    @JvmStatic
    fun handleSelectedPath(activity: Activity, path: String, callback: (Any) -> Unit) {
        val folder = File(path)
        // Short-circuit evaluation tries mkdirs only when the path is not already a directory, so
        // a path naming a regular file yields false. The callback receives the result as a boxed
        // Boolean.
        callback((folder.isDirectory || folder.mkdirs()) && folder.canWrite())
    }
}
