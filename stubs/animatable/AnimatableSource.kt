// Stand-in for Lottie's animatable value (BaseAnimatableValue) as the app names it: keyframes that
// build the animation reading them.
package animatable

import keyframes.KeyframeAnimationBase

interface AnimatableSource {
    fun createDecoder(): KeyframeAnimationBase
    fun getItems(): List<*>
    fun isSingleItem(): Boolean
}
