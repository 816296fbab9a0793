package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The splash screen's callbacks; kind picks the role. Kind 26: a failed consent update still goes
 * on with startup (target is the continuation). Kind 2: the result of a screen started through the
 * splash's launcher, which needs nothing more (target is the splash).
 */
class CallbackHandler(val target: Any, val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback<ActivityResult> {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as Runnable).run()
    }

    override fun onActivityResult(result: ActivityResult) {
    }
}
