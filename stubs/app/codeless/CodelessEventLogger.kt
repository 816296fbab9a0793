// Stand-in for the Facebook SDK's codeless event logger, which the app names only as the owner its
// crash shield marks.
package app.codeless

class CodelessEventLogger
