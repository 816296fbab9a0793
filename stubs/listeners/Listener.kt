// Stand-in for the Firebase Crashlytics analytics listener marker as the app names it (no members
// are called on it).
package listeners

interface Listener
