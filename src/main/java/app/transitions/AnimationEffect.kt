package app.transitions

import app.effects.EffectInfo

/** A fragment container change run as a view animation (AndroidX Fragment's AnimationInfo). */
class AnimationEffect(onComplete: Runnable? = null) : EffectInfo(onComplete)
