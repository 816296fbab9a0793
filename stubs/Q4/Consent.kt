// Stand-ins for the User Messaging Platform's consent form internals as the obfuscated code names
// them (no form is ever loaded here): m_2 a form loader (b() loads), k_2 a loading form whose
// pending failure listener is i, j_2 that listener.
package Q4

import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicReference

class m_2 {
    var loads = 0

    fun b() {
        loads++
    }
}

fun interface j_2 {
    fun onConsentFormLoadFailure(error: FormError)
}

class k_2 {
    @JvmField val i = AtomicReference<Any?>(null)
}
