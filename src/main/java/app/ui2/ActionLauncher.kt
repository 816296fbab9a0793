/*
 * Performs one screen action, chosen by kind, when invoked as a no-argument callback. Kind 0 opens
 * a document tree picker with request code 1001. Kind 2 runs exit handling and then closes the
 * screen. Kind 1 and every other value open settings for the package target.
 */
package app.ui2

import utils.SettingsHelper
import app.packages.PackageHelper
import app.utils.ComparisonUtils
import android.content.ActivityNotFoundException
import android.content.Intent

class ActionLauncher(
    val fragment: AppScreen,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                val context = fragment
                try {
                    // If this first launch fails for any reason, the same intent is retried with a
                    // wildcard type. On the retry, a missing activity and any other failure each
                    // show their own toast.
                    context.startActivityForResult(intent, 1001)
                } catch (ex: Exception) {
                    // Fall back to a generic type when the tree picker is unavailable
                    intent.type = "*/*"
                    try {
                        context.startActivityForResult(intent, 1001)
                    } catch (ex: ActivityNotFoundException) {
                        ComparisonUtils.showToast(
                            context,
                            2131953370,
                            1
                        )
                    } catch (ex: Exception) {
                        ComparisonUtils.showToast(
                            context,
                            2131953532,
                            0
                        )
                    }
                }
                return
            }
            1 -> {
                val context = fragment
                SettingsHelper.open(context, PackageHelper.getTarget(context))
                return
            }
            2 -> {
                val activity = fragment
                // beforeExit is called before finish, on the same screen.
                SettingsHelper.beforeExit(activity)
                activity.finish()
                return
            }
            else -> {
                val context = fragment
                SettingsHelper.open(context, PackageHelper.getTarget(context))
                return
            }
        }
    }
}
