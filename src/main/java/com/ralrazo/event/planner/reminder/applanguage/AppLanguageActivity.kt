package com.ralrazo.event.planner.reminder.applanguage

import A2.MenuClickListener
import A2.DelayedRefreshBase
import A2.ServiceBridge
import A2.SwitchLambda
import C2.LanguageAdapter
import C2.LanguageObserver
import C2.LanguageScreenCallback
import C2.LanguageViewModel
import C2.LanguageViewModelFactory
import C2.LoadLanguagesSuspend
import E2.ActivityAppLanguageBinding
import G4.NetworkUtils
import I3.AdCache
import L3.ReminderFragment
import R2.setupToolbar
import T2.loadNativeAd
import app.types.PointerStyle
import n9.CoroutineLauncher
import n9.DispatcherPool
import u3.ViewVisibilityUtils
import app.widget.TaggedDelegate
import x6.AppLanguageRepository
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrazo.event.planner.reminder.R
import com.example.base_module.firebase.rc_model.RcSplashAdManager
import com.facebook.appevents.g_2

class AppLanguageActivity : DelayedRefreshBase() {
    private val binding: ActivityAppLanguageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppLanguageBinding.inflate(layoutInflater)
    }
    private var viewModel: LanguageViewModel? = null
    private var adapter: LanguageAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var splashAdManager: RcSplashAdManager = RcSplashAdManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already holds while the base class runs its own
        // onCreate.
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
        splashAdManager = bridge!!.loadSplashAdManager(this)


        setupListWithToolbar(binding.rvLanguages, binding.taskToolbar)

        val factory = LanguageViewModelFactory(AppLanguageRepository(1))
        viewModel = TaggedDelegate(ViewModelStore(), factory, 0).get(LanguageViewModel::class.java)
        if (NetworkUtils.isConnected(this)){
            ViewVisibilityUtils.hide(binding.flNative)
        }else{
            // Only a GONE container is made visible here; an INVISIBLE one keeps its state.
            if (binding.flNative.visibility == View.GONE){
                ViewVisibilityUtils.show(binding.flNative)
            }

            loadNativeAd(
                context = this,
                adId = getString(R.string.lang_native),
                nativeAdEnabled = splashAdManager.splashNativeEnabled,
                container = binding.flNative,
                shimmerLayout = ReminderFragment.buildLayout(this, LanguageScreenCallback(this, 1)),
                adLabelText = getString(R.string.ad),
                onResult = SwitchLambda(this, 6))
        }
        viewModel?.languagesState?.observe(this, LanguageObserver(LanguageScreenCallback(this, 0)))

        viewModel?.let { vm ->
            val countryName = NetworkUtils.getCountryCode(this).lowercase()
            // Loads on the background dispatcher; results reach the screen through languagesState,
            // observed just above.
            CoroutineLauncher.launch(CoroutineLauncher.scope(DispatcherPool.background), null, LoadLanguagesSuspend(vm, this, countryName, null), 3)
        }


        binding.taskToolbar.run {
            title = getString(R.string.str_language)
            // Safe calls skip this when the toolbar has no menu yet; the three items are hidden
            // only on this screen.
            menu?.findItem(R.id.action_more_apps)?.isVisible = false
            menu?.findItem(R.id.action_more)?.isVisible = false
            menu?.findItem(R.id.action_search_menu)?.isVisible = false
            setOnMenuItemClickListener(MenuClickListener(this@AppLanguageActivity, 5))

        }
    }


    override fun onResume() {
        super.onResume()
        // A missing extra defaults to true, so opening this screen without it is treated as coming
        // from splash: no back arrow.
        if (intent.getBooleanExtra("is_from_splash", true)) {
            setupToolbar(
                binding.taskToolbar,
                PointerStyle.None,
                adIdRes = R.string.lang_native
            )
            // The title is set again on every resume, after setupToolbar, replacing the one set in
            // onCreate.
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


}
