// Stand-in for the Facebook SDK's app-event sync step, named by the app only as the owner its
// crash shield marks.
package app.eventsync

class EventSyncWorker
