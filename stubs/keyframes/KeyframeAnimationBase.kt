// Stand-in for Lottie's keyframe animations as the app names them: a constant one for a single
// static keyframe, a list one otherwise; both hold the keyframes they animate.
package keyframes

open class KeyframeAnimationBase(val keyframes: List<*>)

class ConstantAnimation(keyframes: List<*>, val kind: Int) : KeyframeAnimationBase(keyframes)

class KeyframeListAnimation(keyframes: List<*>) : KeyframeAnimationBase(keyframes)
