// Stand-in for Firebase In-App Messaging's dismiss type (y6.q_2).
package y6

enum class q_2 { AUTO, CLICK, SWIPE, UNKNOWN_DISMISS_TYPE }
