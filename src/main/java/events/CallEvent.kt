package events

/**
 * Base of the call events posted on EventBus by the call-state receiver and the popup; subscribers
 * take a CallEvent and test for the subclass.
 */
open class CallEvent

/**
 * Posted when a call ends and the call-end screen is due, with the hour and minute of the end.
 */
class CallEndedEvent(val hours: Int, val minutes: Int) : CallEvent()

/**
 * Dismisses the popup for a call the caller settings leave out.
 */
class DismissPopupEvent : CallEvent()

/**
 * Hides the popup once its slide-out ends.
 */
class HidePopupEvent : CallEvent()

/**
 * Ends the popup when an ended call is reported while no call-end screen is due.
 */
class ShowPopupEvent : CallEvent()

/**
 * Posted when a new incoming number arrives while the app is in the foreground.
 */
class IncomingNumberEvent : CallEvent()
