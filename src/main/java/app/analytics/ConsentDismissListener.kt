/*
 * Reacts to a consent form being dismissed. It logs the form error's message, or that there was
 * none. It then runs the supplied callback only if the consent information now allows ads to be
 * requested.
 */
package app.analytics

import android.util.Log

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class ConsentDismissListener(private val consentInformation: ConsentInformation, private val callback: Runnable): ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null)
        Log.e("TAGDD",
            "loadAndShowConsentFormIfRequired: ${formError.message}"
        )
        else
            Log.e("TAGDD",
                "loadAndShowConsentFormIfRequired: No error"
            )
        if (consentInformation.canRequestAds()) {
            callback.run();
        }
    }
}
