// Stand-in for Firebase Analytics' upload configuration as the obfuscated code names it (handed to
// the upload service's start task).
package E3

class a_2
