// Stand-in for a countdown timer's listener in Firebase In-App Messaging (as the app names it).
package events

interface Emitter {
    fun onFinish()
}
