// Stand-in for a Firebase Analytics measurement module (as the app names it).
package measurement

open class Module
