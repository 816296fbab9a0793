/*
 * Runs one of several startup jobs chosen by taskId, each as a plain Runnable. Job 0 stores a
 * default event type and records default types version "1"; job 1 hands job 2 to a new background
 * executor; job 2 initializes LanguageManager. Job 3 moves stored app locales into the platform on
 * Android 13 and later, once per install; any other id syncs requested and stored locales.
 */
package app.startup

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ralrazo.event.planner.reminder.databases.EventsDatabase
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import localization.LanguageManager
import locales.ImageViewTarget
import locales.LocaleLists
import locales.ReminderFragment
import model.EventType
import prefs.AppDataStore
import setup.InitCallback
import storage.PermissionChecker
import theme.ThemeColors

class StartupTask(
    val context: Context,
    val taskId: Int,
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val name = context.resources.getString(2131953061)
                // The default type gets id 1 and the theme's primary color; its name comes from a
                // string resource.
                val type = EventType(1L, name, ThemeColors.getPrimaryColor(context))
                // Throws if EventsDatabase has not been created yet, and then the version below is
                // never written.
                EventsDatabase.instance!!.eventTypeDao().insertEventType(type)
                AppDataStore.getInstance(context).setDefaultTypesVersion("1")
            }

            1 -> {
                // With zero core threads and an unbounded queue, the executor still starts one
                // worker for the queued task, so job 2 runs off the calling thread and that thread
                // ends as soon as it is idle.
                ThreadPoolExecutor(
                    0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
                ).execute(StartupTask(context, 2))
            }

            2 -> {
                val callback = InitCallback(0)
                val repository = LanguageManager.repository
                LanguageManager.initialize(context, callback, repository, false)
            }

            3 -> {
                // Per-app locales through the framework locale service exist from API 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // The component's enabled state works as a done marker: once set to enabled,
                    // later runs skip this block; the default state also counts as not enabled.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val curLang = ReminderFragment.getApplicationLocales().locales
                        // Stored locales are copied only when the framework has none, so a
                        // language already chosen in system settings is kept.
                        if (curLang.isEmpty()) {
                            val systemLocales = PermissionChecker.readLocales(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                ImageViewTarget.setApplicationLocales(
                                    systemService,
                                    LocaleLists.forLanguageTags(systemLocales)
                                )
                            }
                        }
                        // DONT_KILL_APP changes the component state without restarting the app
                        // process.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every run of job 3, including below API 33 and when the block was
                // skipped.
                ReminderFragment.isFrameworkSyncChecked = true
            }

            else -> {
                ReminderFragment.syncRequestedAndStoredLocales(context)
            }
        }
    }
}
