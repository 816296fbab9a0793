// Stand-in for Firebase In-App Messaging's display callbacks (as the app names them).
package listeners

interface DisplayCallbacks {
    fun onImpression()
}
