/*
 * Runs the app-language screen. It inflates the layout and wires the list and toolbar. It builds a
 * LanguageViewModel from a factory over AppLanguageRepository and loads a native ad only when a
 * network is present. The language list arrives asynchronously: an IO coroutine calls
 * loadLanguages with the lowercased country code, and an observer on languagesState passes the
 * results to LanguageScreenCallback. onResume picks the toolbar style and title from the
 * is_from_splash extra, and onDestroy cancels the pending load.
 */
package com.ralrazo.event.planner.reminder.applanguage

import app.ui.callbacks.MenuClickListener
import app.ui.callbacks.DelayedRefreshBase
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.SwitchLambda
import app.language.LanguageAdapter
import app.language.LanguageObserver
import app.language.LanguageScreenCallback
import app.language.LanguageViewModel
import app.language.LanguageViewModelFactory
import app.language.loadLanguages
import E2.ActivityAppLanguageBinding
import network.NetworkUtils
import cache.AdCache
import layouts.AdLayoutFactory
import ads.loadNativeAd
import app.types.PointerStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewext.ViewVisibility as ViewVisibilityUtils
import app.widget.TaggedDelegate
import repository.AppLanguageRepository
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.event.planner.reminder.R
import com.example.base_module.firebase.rc_model.RcSplashAdManager
import com.facebook.appevents.g_2

class AppLanguageActivity : DelayedRefreshBase() {
    val binding: ActivityAppLanguageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppLanguageBinding.inflate(layoutInflater)
    }
    private var viewModel: LanguageViewModel? = null
    var adapter: LanguageAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The default instance is replaced in onCreate by the one the shared bridge supplies.
     */
    private var splashAdManager: RcSplashAdManager = RcSplashAdManager()
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so it is already true if the base class reads it
        // while it is being created.
        isLanguageScreen = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdCache.attach(callbackOwner(), LanguageScreenCallback(this, 2))
        g_2.n(this, R.string.im_provider)
        // Shared instance, created on first use
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val bridge = ServiceBridge.instance
        // The splashNativeEnabled value of this manager later decides whether the native ad is
        // enabled.
        splashAdManager = bridge!!.loadSplashAdManager(this)


        setupListWithToolbar(binding.rvLanguages, binding.taskToolbar)

        val factory = LanguageViewModelFactory(AppLanguageRepository(1))
        // The factory's result is cast, and the cast fails at runtime if it does not produce a
        // LanguageViewModel.
        viewModel = TaggedDelegate(viewModelStore, factory).createViewModel(LanguageViewModel::class.java) as LanguageViewModel
        if (!NetworkUtils.isConnected(this)){
            ViewVisibilityUtils.hide(binding.flNative)
        }else{
            // The container is made visible again only when an earlier state left it GONE.
            if (binding.flNative.visibility == View.GONE){
                ViewVisibilityUtils.show(binding.flNative)
            }

            loadNativeAd(
                context = this,
                adId = getString(R.string.lang_native),
                nativeAdEnabled = splashAdManager.splashNativeEnabled,
                container = binding.flNative,
                shimmerLayout = AdLayoutFactory.create(this, LanguageScreenCallback(this, 1)),
                adLabelText = getString(R.string.ad),
                onResult = SwitchLambda(this, 6))
        }
        // The observer is bound to this activity's lifecycle, so updates stop after the activity
        // is destroyed.
        viewModel?.languagesState?.observe(this, LanguageObserver(LanguageScreenCallback(this, 0)))

        viewModel?.let { vm ->
            val countryName = NetworkUtils.getCountryCode(this).lowercase()
            // This scope is not tied to the lifecycle, so the job is kept for cancellation in
            // onDestroy, and loading runs off the main thread.
            loadJob = CoroutineScope(Dispatchers.IO).launch { vm.loadLanguages(this@AppLanguageActivity, countryName) }
        }


        binding.taskToolbar.run {
            title = getString(R.string.str_language)
            // The menu may be null, so safe calls skip hiding these items rather than crash.
            menu?.findItem(R.id.action_more_apps)?.isVisible = false
            menu?.findItem(R.id.action_more)?.isVisible = false
            menu?.findItem(R.id.action_search_menu)?.isVisible = false
            setOnMenuItemClickListener(MenuClickListener(this@AppLanguageActivity, 5))

        }
    }


    override fun onResume() {
        super.onResume()
        // The default is true, so an intent without the extra is treated as coming from splash,
        // with no pointer and the str_language title. False gives an arrow and the title_language
        // title.
        if (intent.getBooleanExtra("is_from_splash", true)) {
            setupToolbar(
                binding.taskToolbar,
                PointerStyle.None,
                adIdRes = R.string.lang_native
            )
            binding.taskToolbar.title = getString(R.string.str_language)
        } else {
            setupToolbar(
                binding.taskToolbar,
                PointerStyle.Arrow,
                adIdRes = R.string.lang_native
            )
            binding.taskToolbar.title = getString(R.string.title_language)
        }
    }

    override fun onDestroy() {
        // Cancelling stops the unscoped IO load from running after the activity is gone.
        loadJob?.cancel()
        loadJob = null
        super.onDestroy()
    }


}
