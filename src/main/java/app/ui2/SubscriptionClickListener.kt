package app.ui2

import android.view.View
import com.example.base_module.activities.SubscriptionActivity

class SubscriptionClickListener(val activity: SubscriptionActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        // Kind 0 closes the screen, and any other kind loads the plans afresh, without the cache.
        if (kind != 0) {
            activity.fetchData(false)
            return
        }
        activity.finish()
    }

}
