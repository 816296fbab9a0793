package app.work

/** WorkManager's constraint listener, as the inlined tracker code names it. */
interface Listener
