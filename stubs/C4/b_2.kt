// Play services' ConnectionResult under the obfuscated name the code builds it by (a status code).
package C4

typealias b_2 = connection.ConnectionResult
