// Stand-in for Firebase's library-version record (a library name and its version) that
// BannerAdUtils registers as a component.
package logging

class LoggerComponent(val libraryName: String, val version: String)
