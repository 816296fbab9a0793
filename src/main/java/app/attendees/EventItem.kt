package app.attendees

import android.widget.RelativeLayout

/** An attendee row of the event editor: its root, hidden when the attendee is removed. */
class EventItem(val root: RelativeLayout)
