// Stand-in for Firebase Analytics' consent source (h_2), each with the code character (b) it is
// written as in a consent string.
package U4

enum class h_2(@JvmField val b: Char) {
    UNSET('0'),
    MANIFEST('1'),
    API('2'),
    INITIALIZATION('3'),
    TCF('4')
}
