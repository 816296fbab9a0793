// Stand-in for Lottie's mask: an animatable shape and an animatable opacity.
package masks

import shapes.ShapeAnimation

class MaskLayer(val shape: Animatable, val opacity: Animatable) {
    class Animatable(val keyframes: List<Any?>) {
        fun createAnimation(): ShapeAnimation = ShapeAnimation(keyframes)
    }
}
