package app.biometric

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/** The activity a biometric prompt is shown over, held weakly. */
class BiometricHost(activity: FragmentActivity) {
    val host = WeakReference(activity)

    val activity: FragmentActivity?
        get() = host.get()
}
