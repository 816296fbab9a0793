// Stand-in for Firebase In-App Messaging's banner binding as the obfuscated code names it: a
// message view (see A6.BindingWrapper) whose d() is the part the user swipes.
package D6

import A6.BindingWrapper
import A6.InAppLayoutConfig
import android.view.View

class a_2(config: InAppLayoutConfig, root: View, private val dismissView: View) : BindingWrapper(config, root) {
    override fun d(): View = dismissView
}
