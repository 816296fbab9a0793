// Stand-in for Lottie's keyframe animation of a mask's shape or opacity.
package shapes

class ShapeAnimation(val keyframes: List<*>)
