// Stand-in for a library's record source (as the app names it).
package records

interface RecordSource
