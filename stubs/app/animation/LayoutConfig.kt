package app.animation

/**
 * Stand-in for Firebase In-App Messaging's layout config (the sizes a message's binding wrapper
 * is laid out with). No in-app messages arrive here; only the type is named.
 */
open class LayoutConfig
