/*
 * Runs one of several MainActivity operations, chosen by kind, when invoked as a no-argument
 * function in the activity's scope. Some kinds chain through a new instance of this class. Kind 5
 * refreshes the event repository with a kind-4 action as its completion, and the last branch does
 * the same with kind 10. Either way, refreshViews runs after the reload. Kind 4 also queues a
 * MainActivityRunnable of kind 2 on the UI thread.
 */
package app.ui.callbacks

import android.content.Intent
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.activities.MainActivity
import com.ralrazo.event.planner.reminder.activities.SettingsActivity
import extensions.AppDataStore
import utils.SettingsHelper
import app.common.ComparisonUtils
import prefs.AdsUtils

/**
 * Actions run on behalf of [MainActivity]; [kind] selects which one.
 */
class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            when (kind) {
                0 -> {
                    // The settings helper is prepared and marked as launched before
                    // SettingsActivity starts from the application context.
                    SettingsHelper.prepareLaunch(this)
                    SettingsHelper.markLaunched(this)
                    startActivity(Intent(applicationContext, SettingsActivity::class.java))
                }

                1 -> refreshViews()
                2 -> showSearch()
                3 -> showFilterDialog()
                4 -> {
                    refreshViews()
                    // The import-failure toast appears only while the activity's shouldShowToast
                    // flag is true.
                    if (shouldShowToast) ComparisonUtils.showToast(this, R.string.import_failure, 0)
                    runOnUiThread(MainActivityRunnable(this, 2))
                }

                // This call differs from the final branch only in its first argument, which is
                // true here and false there.
                5 -> AppDataStore.eventRepository(this).refresh(true, true, MainActivityAction(this, 4))
                6 -> {
                    startActivity(
                        Intent(this, MainActivity::class.java).apply {
                            // With CLEAR_TOP, activities above an existing MainActivity in the
                            // task are cleared instead of another copy being stacked.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    )
                }

                7 -> {
                    // Warn once when the current filter hides everything
                    if (AppDataStore.settings(this).displayedFilters().isEmpty() &&
                        !AppDataStore.settings(this).prefs.getBoolean("was_filtered_out_warning_shown", false)
                    ) {
                        ComparisonUtils.showToast(this, R.string.filtered_out_warning, 1)
                        AdsUtils.putBoolean(AppDataStore.settings(this).prefs, "was_filtered_out_warning_shown", true)
                    }
                    refreshViews()
                    AppDataStore.notifyFiltersChanged(this)
                }

                8 -> onBackPressed()
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                9 -> finishAffinity()
                10 -> refreshViews()
                else -> AppDataStore.eventRepository(this).refresh(false, true, MainActivityAction(this, 10))
            }
        }
    }
}
