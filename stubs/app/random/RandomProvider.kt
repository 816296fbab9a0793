// Stand-in for the Kotlin runtime's internal AbstractPlatformRandom: a base that hands out a
// java.util.Random.
package app.random

abstract class RandomProvider {
    abstract val random: java.util.Random
}
