// Stand-in for Firebase In-App Messaging's auto-dismiss task (C6.l): e() dismisses the shown message.
package C6

interface l {
    fun e()
}
