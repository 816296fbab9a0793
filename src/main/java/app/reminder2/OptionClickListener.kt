/*
 * Turns a shortcut index into a launch intent and starts it in a new task; a missing app, or a
 * null launch intent for this package, ends in a short toast instead of a crash.
 */
package app.reminder2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.example.demoapp.R

/**
 * A shortcut of the call-end screen: index 0 (the quote card) and 3 open this app, 1 the messaging
 * app, 2 the e-mail app, 4 the browser.
 */
class OptionClickListener(private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val intent = when (index) {
            // makeMainSelectorActivity lets the system pick an installed app of the category, so
            // no package name is needed.
            1 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING)
            2 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            4 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            else -> context.packageManager.getLaunchIntentForPackage(context.packageName)
        }
        try {
            // Throwing here sends a null intent to the same toast as an intent no app handles.
            if (intent == null) throw ActivityNotFoundException()
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show()
        }
    }
}
