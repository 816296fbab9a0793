// Stand-in for RxJava's FlowableEmitter as the app names it (no members are called on it).
package emitters

class Emitter
