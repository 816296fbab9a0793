// Stand-in for androidx.fragment's DialogFragment dismiss task (app.io.TaskRunnable kind 21): the
// dialog and the listener told of its dismissal.
package fragment

import android.app.Dialog
import android.content.DialogInterface

class DialogHost(val dismissListener: DialogInterface.OnDismissListener, val dialog: Dialog?)
