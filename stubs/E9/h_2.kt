package E9

/** Stand-in for ActivityResultContract.SynchronousResult (E9.h): [b] the result known without launching. */
class h_2(@JvmField val b: Any?)
