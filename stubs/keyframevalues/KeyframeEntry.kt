// Stand-in for Lottie's Keyframe as the app names it: a value from start to end; static when both
// are the same.
package keyframevalues

class KeyframeEntry(val startValue: Any?, val endValue: Any?) {
    fun isStatic(): Boolean = startValue == endValue
}
