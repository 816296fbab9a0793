// Stand-in for RxJava's FlowableOnSubscribe as the app names it: starts emitting into the emitter.
package reactive

import emitters.Emitter

interface EmitterSource {
    fun subscribe(emitter: Emitter)
}
