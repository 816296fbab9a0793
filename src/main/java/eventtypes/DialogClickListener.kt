package eventtypes

import android.content.DialogInterface
import dialogs.EventsSelector

/**
 * The event types selector's buttons; kind 8 is OK: the selector hands on the checked types.
 */
class DialogClickListener(private val selector: EventsSelector, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        selector.confirm()
    }
}
