package y9

/**
 * Stand-in for kotlinx-serialization's SerialKind. The first commit names it
 * com.facebook.appevents.i_2, a name the ad module's log also holds; the descriptors use this one.
 */
abstract class SerialKind
