/*
 * Handles events from the app-language screen for AppLanguageActivity, and every branch returns
 * Unit. On the first language list, it picks an initial selection from the device locale, builds a
 * LanguageAdapter and attaches it to rvLanguages. Later lists only replace the adapter's data.
 * Another branch restyles the native ad's call-to-action button, and the remaining branch decides
 * whether the screen closes.
 */
package app.language

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.MultiActionCallback
import com.ralrazo.event.planner.reminder.R
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageActivity
import com.ralrazo.event.planner.reminder.applanguage.AppLanguageModel
import locales.LocaleListHelper
import ads.NativeAdHolder
import util.LanguageCodeUtils

/**
 * caseIndex picks the branch: 0 expects the language list, 1 expects the native ad's NativeAdHolder, and any other
 * value ignores its argument.
 */
class LanguageScreenCallback(val activity: AppLanguageActivity, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val languages = it as ArrayList<AppLanguageModel>?
                languages?.let { languages ->
                    val languageAdapter = activity.adapter
                    // A null activity.adapter marks the first delivery, so setup runs once and
                    // later deliveries reuse the same adapter.
                    if (languageAdapter == null) {
                        // The first locale's language is used only if some entry has that code. It
                        // falls back to R.string.franch when no entry matches, when the language
                        // is null or when anything throws. Below API 24, where
                        // configuration.locales is unavailable, the code is "en".
                        val code = try {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                val localeCode = try {
                                    LocaleListHelper.firstLocale(activity.resources.configuration.locales).language
                                        ?: activity.getString(R.string.franch)
                                } catch (e: Exception) {
                                    activity.getString(R.string.franch)
                                }
                                if (languages.any { it.languageCode == localeCode }) localeCode else activity.getString(R.string.franch)
                            } else {
                                "en"
                            }
                        } catch (e: Exception) {
                            activity.getString(R.string.franch)
                        }

                        activity.layoutManager = LinearLayoutManager(activity)
                        // The code passes through LanguageCodeUtils.resolveLanguageCode before
                        // matching, so languageModel is null when no entry has the resolved code.
                        val languageModel = languages.find { it.languageCode == LanguageCodeUtils.resolveLanguageCode(activity, code) }
                        val languageAdapter = LanguageAdapter(
                            context = activity,
                            defaultLanguageList = languages,
                            selectedLanguage = languageModel,
                            itemClickListener = MultiActionCallback(activity, 8, languages)
                        )
                        activity.adapter = languageAdapter
                        activity.binding.rvLanguages.layoutManager = activity.layoutManager
                        activity.binding.rvLanguages.adapter = activity.adapter
                    } else {
                        languageAdapter.defaultLanguageList = languages
                        // Replacing the list and redrawing everything leaves selectedLanguage as
                        // it was set on first setup.
                        languageAdapter.notifyDataSetChanged()
                    }
                }
                return Unit
            }

            1 -> {
                // The argument is cast to NativeAdHolder, so any other type throws
                // ClassCastException.
                val activityAppLanguageBinding = it as NativeAdHolder
                val linearLayout = activity.getDrawable(R.drawable.white_ripple)
                val languageBtn = activityAppLanguageBinding.callToAction
                languageBtn.setBackground(linearLayout)
                languageBtn.setTextColor(activity.getColor(R.color.textColorPrimaryDark))
                return Unit
            }

            else -> {
                // The extra defaults to true, so the activity finishes only when the intent sets
                // is_from_splash to false.
                if (!(activity.intent.getBooleanExtra("is_from_splash", true))) {
                    activity.finish()
                }
                Unit
            }
        }
    }
}
