/*
 * Builds BiometricAuthCallback with a StorageActionHandler whose lambda records each (hash, type)
 * pair, then feeds the callback a success, several errors and a failed attempt. Toasts appear only
 * after the main looper idles, which is why the checks made with ShadowToast follow
 * ShadowLooper.idleMainLooper().
 */
package app.auth

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricHost
import app.reminder.StorageActionHandler
import com.ralrazo.event.planner.reminder.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The app lock's biometric prompt hands a match on as a hash of type 2, and shows why it failed. */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthCallbackTest {
    /**
     * Kotlin initializes these properties in declaration order; callback uses activity and hashes,
     * so it must stay below them.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val hashes = mutableListOf<Pair<String, Int>>()
    private val callback = BiometricAuthCallback(
        StorageActionHandler({ hash: String, type: Int -> hashes.add(hash to type) }, activity, null),
        BiometricHost(activity)
    )

    @Test
    fun successHandsOnTheBiometricHash() {
        // AuthenticationResult has no public constructor, so reflection makes it accessible and
        // builds one with no CryptoObject and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        callback.onAuthenticationSucceeded(result)
        // Exactly one pair is recorded, and its type is 2.
        assertEquals(listOf("" to 2), hashes)
    }

    @Test
    fun errorsAndFailedAttemptsShowAToastButCancelDoesNot() {
        callback.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        callback.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        // Both cancel codes have now run, and still no toast exists.
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())

        callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts")
        ShadowLooper.idleMainLooper()
        // The error string passed in is shown unchanged.
        assertEquals("Too many attempts", ShadowToast.getTextOfLatestToast())

        callback.onAuthenticationFailed()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.authentication_failed), ShadowToast.getTextOfLatestToast())
        // Neither errors nor a failed attempt hand on any hash.
        assertEquals(emptyList<Pair<String, Int>>(), hashes)
    }
}
