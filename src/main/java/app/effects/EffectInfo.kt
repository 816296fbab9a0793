package app.effects

/**
 * One special effect of a fragment container change (AndroidX Fragment's SpecialEffectsInfo):
 * completeEffect marks it done and runs what waits for it.
 */
open class EffectInfo(private val onComplete: Runnable? = null) {
    var isComplete = false
        private set

    fun completeEffect() {
        if (isComplete) return
        isComplete = true
        onComplete?.run()
    }
}
