package app.auth

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricPrompt.AuthenticationResult
import app.biometric.BiometricHost
import androidx.biometric.BiometricPrompt.AuthenticationCallback as AdCappingSettings
import app.reminder.StorageActionHandler
import app.util.ComparisonUtils
import java.lang.ref.WeakReference

/**
 * The host is held weakly so this callback does not keep it alive.
 */
class BiometricAuthCallback(
    val prompt: StorageActionHandler,
    host: BiometricHost
) : AdCappingSettings() {

    val hostRef = WeakReference(host)

    /** The prompt's success and failure calls with the activity it shows over, as the biometric tab builds it. */
    constructor(onSuccess: Any?, activity: FragmentActivity, onFailure: Any?) :
        this(StorageActionHandler(onSuccess, activity, onFailure), BiometricHost(activity))

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        releaseHost(hostRef)

        (prompt.holder as ((String, Int) -> Unit)?)?.invoke("", 2)
    }

    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence
    ) {
        releaseHost(hostRef)

        // no message is shown for error codes 13 and 10
        if (errorCode != 13 && errorCode != 10) {
            ComparisonUtils.showToast(prompt.helper as Activity, errString.toString(), 0)
        }
        (prompt.state as (() -> Unit)?)?.invoke()
    }

    override fun onAuthenticationFailed() {
        releaseHost(hostRef)

        // A failed attempt shows a fixed string resource. Both failure paths end in onFailure,
        // which is skipped when null.
        ComparisonUtils.showToastRes(prompt.helper as Activity, 2131951905, 0)
        (prompt.state as (() -> Unit)?)?.invoke()
    }

    companion object {
        // Reads the host's activity reference; the value is not used.
        @JvmStatic
        fun releaseHost(hostRef: WeakReference<BiometricHost>) {
            hostRef.get()?.host?.get()
        }
    }
}
