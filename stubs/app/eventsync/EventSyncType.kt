// Stand-in for the Facebook SDK's app-event sync kinds.
package app.eventsync

enum class EventSyncType { CUSTOM_APP_EVENTS, MOBILE_APP_INSTALL }
