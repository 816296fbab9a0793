// Stand-in for Firebase Analytics' upload scheduler as the obfuscated code names it: d is the
// upload service it schedules.
package U1

class t_2(@JvmField val d: Any?)
