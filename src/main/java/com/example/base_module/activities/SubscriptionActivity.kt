/*
 * Activity that shows subscription plans and switches between the plan list and a no-internet
 * card. onCreate builds the screen step by step: a gradient title, clickable legal links, display
 * and update listeners on the shared MultiModeHolder, a PaywallUIModel parsed from a remote
 * string, and the plan list taken from the holder's tertiary list and handed to a
 * PaywallPlanAdapter. It then sets the system bar appearance and calls fetchData(true) as its last
 * step, so the adapter and the refreshed items exist before any completion runs. fetchData picks
 * among cached items, a fresh load through showPaywall, or an offline message, and each path ends
 * by posting a TaskRunnable to the UI thread.
 */
package com.example.base_module.activities

import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks2.CallbackAction
import app.paywall.PaywallPlanAdapter
import app.billing.model.PaywallModel
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import barcontrollers.Api26BarsController
import barcontrollers.Api30BarsController
import barcontrollers.BaseBarsController
import app.core.MultiModeHolder
import app.calendar.prompt.BindingInflater
import app.binding.ProgressBinding
import app.calendar.prompt.MultiActionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.example.base_module.R
import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.models.PaywallUIModel
import app.ui.callbacks.ServiceBridge
import display.PaywallDisplayListener
import extensions.gone
import extensions.visible
import json.JsonParser
import keyboard.KeyboardController
import lazyinit.InitMode
import network.NetworkUtils
import androidx.core.content.ContextCompat
import resources.DrawableUtils
import app.ui2.AppScreen
import app.ui2.LinkClickableSpan
import app.ui2.SubscriptionClickListener
import app.ui2.TaskRunnable
import systembars.SystemBarsController
import updates.PaywallItemsListener
import app.utils.ComparisonUtils

class SubscriptionActivity : AppScreen() {
    private val bindingLazy = c_2.f(InitMode.NONE, BindingInflater(this, 2))
    val binding get() = bindingLazy.value as ProgressBinding
    var adapter: PaywallPlanAdapter? = null
    /**
     * Single holder for billing state and item lists, built with this activity; paywallHolder and
     * billingHelper expose it, and both onCreate and fetchData read its tertiary and quinary
     * lists.
     */
    private val subscriptionManager = MultiModeHolder(this)

    var paywallItems = arrayListOf<PaywallAllDataModel>()
    val paywallHolder get() = subscriptionManager
    val billingHelper get() = subscriptionManager.billingManager()
    var planList = ArrayList<PaywallModel>()

    /**
     * Hides the content group and the no-internet card first, so that only the posted TaskRunnable
     * decides what shows again. The three paths differ only in the message shown and the flag
     * passed to TaskRunnable: true only when the network check fails.
     */
    fun fetchData(useCache: Boolean) {
        with(binding) {
            mainGroup.gone()
            cvNoInternet.gone()
            when {
                NetworkUtils.isNetworkConnected(this@SubscriptionActivity) -> {
                    // Switches the card from GONE to INVISIBLE, so it keeps its layout space while
                    // still hidden.
                    cvNoInternet.visibility = View.INVISIBLE

                    // Shared completion for the success paths; it captures the binding from the
                    // enclosing with block.
                    val onItemsLoaded = {
                        runOnUiThread(
                            TaskRunnable(
                                binding = this@with,
                                activity = this@SubscriptionActivity,
                                flag = false
                            )
                        )
                    }

                    if (useCache) {
                        // With useCache, no fetch happens here; the check relies on onCreate
                        // having called refreshPaywallItems just before fetchData(true). An empty
                        // list still reaches TaskRunnable, after the retry message.
                        if ((subscriptionManager.tertiary as ArrayList<PaywallAllDataModel>).isNotEmpty()) {
                            onItemsLoaded()
                        } else {
                            ComparisonUtils.showMessage(
                                this@SubscriptionActivity,
                                getString(R.string.str_failed_retry),
                                0
                            )
                            runOnUiThread(
                                TaskRunnable(
                                    binding = binding,
                                    activity = this@SubscriptionActivity,
                                    flag = false
                                )
                            )
                        }
                    } else {
                        // Refreshes the items before the quinary list is checked. When that list
                        // is empty, showPaywall gets a CallbackAction wrapping onPaywallLoaded;
                        // otherwise the completion runs at once.
                        subscriptionManager.refreshPaywallItems()
                        val onPaywallLoaded = {
                            runOnUiThread { onItemsLoaded() }
                        }
                        when {
                            (subscriptionManager.quinary as List<*>).isEmpty() -> subscriptionManager.showPaywall(
                                CallbackAction(onPaywallLoaded, 2)
                            )

                            (subscriptionManager.quinary as List<*>).isEmpty() -> subscriptionManager.showPaywall(
                                CallbackAction(onPaywallLoaded, 3)
                            )

                            else -> onPaywallLoaded()
                        }
                    }
                }

                else -> {
                    // Offline path: shows the no-internet message and posts TaskRunnable with flag
                    // true.
                    ComparisonUtils.showMessage(
                        this@SubscriptionActivity,
                        getString(R.string.str_no_internet_available),
                        0
                    )
                    runOnUiThread(
                        TaskRunnable(
                            binding = binding,
                            activity = this@SubscriptionActivity,
                            flag = true
                        )
                    )
                }
            }

        }
    }


    companion object {
        /**
         * Passed to the close button's SubscriptionClickListener; the retry card passes 1 instead.
         */
        const val START_STATE = 0
    }

    /**
     * Builds the legal sentence and replaces the whole text of tvSubTermsPrivacy, so a later call
     * overwrites an earlier one. Either link may be null, and it is handed to LinkClickableSpan as
     * given.
     */
    private fun setLegalLinks(termsLink: String?, privacyLink: String?) = binding.run {
        tvSubTermsPrivacy.visible()
        tvSubTermsPrivacy.apply {
            // LinkMovementMethod highlights the tapped link with the highlight color; making it
            // transparent hides that box.
            highlightColor = Color.TRANSPARENT
            // Without this movement method, the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        val termsSpan = LinkClickableSpan(this@SubscriptionActivity, termsLink, 1)
        val privacySpan = LinkClickableSpan(this@SubscriptionActivity, privacyLink, 0)
        val introText = getString(R.string.text_subscription_privacy_policy_terms_service)
        val termsText = getString(R.string.text_subscription_terms_service_long)
        val conjunctions = getString(R.string.text_and)
        val privacyText = getString(R.string.text_subscription_privacy_policy)

        // Intro text, then bold underlined clickable terms link, the conjunction and the privacy link
        val legalText = SpannableStringBuilder()
        legalText.append(introText)
        // Each span range is taken from the builder length just before the append, so it covers
        // exactly the appended text. For example, a 20-character intro and 16-character terms text
        // give terms 20..36; " and " adds 5, so privacy starts at 41.
        val termsStart = legalText.length
        val termsEnd = termsText.length + termsStart
        legalText.append(termsText)
        legalText.setSpan(StyleSpan(1), termsStart, termsEnd, 33)
        legalText.setSpan(UnderlineSpan(), termsStart, termsEnd, 33)
        legalText.setSpan(termsSpan, termsStart, termsEnd, 33)
        // The spaces sit outside both span ranges, so they are not underlined or clickable.
        legalText.append(" $conjunctions ")
        val privacyStart = legalText.length
        val privacyEnd = privacyText.length + privacyStart
        legalText.append(privacyText)
        legalText.setSpan(StyleSpan(1), privacyStart, privacyEnd, 33)
        legalText.setSpan(UnderlineSpan(), privacyStart, privacyEnd, 33)
        legalText.setSpan(privacySpan, privacyStart, privacyEnd, 33)
        tvSubTermsPrivacy.text = legalText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Vertical gradient from y=150 to y=30, so the first color sits at the lower edge. REPEAT
        // tiles it beyond that band on tall text.
        binding.tvMainTitle.paint?.shader = LinearGradient(
            0f, 150f, 0f, 30f,
            intArrayOf(
                Color.parseColor("#FAC373"),
                Color.parseColor("#FFDBA5"),
                Color.parseColor("#FFD38F"),
                Color.parseColor("#FFBD59"),
                Color.parseColor("#FFBB57")
            ),
            null,
            Shader.TileMode.REPEAT
        )

        com.facebook.appevents.g_2.n(this, R.string.af_notification_offer_called)

        val termsLink = getString(R.string.text_terms_conditions_url)
        // Creates the shared ServiceBridge only when none exists, so the non-null assertion below
        // holds on this thread.
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val configBridge = ServiceBridge.instance!!
        setLegalLinks(termsLink, configBridge.loadConfiguration(this).privacyPolicy)

        // Both listeners are installed before refreshPaywallItems runs, so the refresh below
        // happens with them in place.
        val newPaywall = PaywallDisplayListener(1)
        subscriptionManager.stateHolder.listeners().displayStateListener = newPaywall
        val paywallListener = PaywallItemsListener(
            subscriptionManager, 18, MultiActionCallback(this@SubscriptionActivity, 3)
        )
        subscriptionManager.stateHolder.listeners().updateStateListener = paywallListener
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val remoteBridge = ServiceBridge.instance!!
        // Fields of the parsed model can be null; the code below reads them with safe calls and a
        // null check.
        val paywallUIModel = JsonParser.instance.parse(
            PaywallUIModel::class.java,
            remoteBridge.getRemoteString(getString(R.string.txt_paywall_remote))
        )
        paywallItems.clear()
        subscriptionManager.refreshPaywallItems()
        // The field is reassigned to the holder's list, so the adapter built below receives that
        // list object.
        paywallItems = subscriptionManager.tertiary as ArrayList<PaywallAllDataModel>
        if (paywallItems.isNotEmpty()) {
            val productIds = arrayListOf<String>()
            paywallItems.forEach { model ->
                when (model.isSubscription) {
                    // An isSubscription of 0 selects the one-time purchase id, and any other value
                    // selects the subscription plan id; a null chain becomes the string "null"
                    // through toString.
                    0 -> productIds.add(
                        (model.paywallDataModel?.productDetailsModel?.purchaseProductId).toString()
                    )

                    else -> productIds.add(
                        (model.paywallDataModel?.productDetailsModel?.subscriptionPlanId).toString()
                    )
                }
            }
        }

        adapter = PaywallPlanAdapter(
            paywallItems,
            ActionDispatcher(this@SubscriptionActivity, 3)
        )

        binding.rvPlans.adapter = adapter

        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        binding.rvPlans.setHasFixedSize(true)
        with(binding) {
            tvMainTitle.text = paywallUIModel.paywallTextData?.mainTitleTxt
            tvSubTitle.text = paywallUIModel.paywallTextData?.subTitleTxt
            tvNote.text = paywallUIModel.paywallNote
            val bgImgLink = paywallUIModel.bgImgLink
            // The remote background is loaded only when online and the link is non-empty;
            // otherwise the bundled upgrade_bg drawable is used. Both branches stretch the image
            // with FIT_XY.
            if (NetworkUtils.isNetworkConnected(this@SubscriptionActivity) && bgImgLink != null && bgImgLink.isNotEmpty()) {
                ivBackground.scaleType = ImageView.ScaleType.FIT_XY
                Glide.with(this@SubscriptionActivity).load(bgImgLink).into(ivBackground)
            } else {
                ivBackground.scaleType = ImageView.ScaleType.FIT_XY
                ivBackground.setImageDrawable(
                    DrawableUtils.getDrawable(
                        this@SubscriptionActivity, R.drawable.upgrade_bg
                    )
                )
            }

        }
        // Overwrites the legal text set earlier in onCreate with the remote terms and privacy
        // URLs.
        setLegalLinks(paywallUIModel.termsUrl, paywallUIModel.privacyPolicyUrl)
        binding.run {
            btnClose.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionActivity, START_STATE
                )
            )
            cvNoInternet.setOnClickListener(
                SubscriptionClickListener(
                    this@SubscriptionActivity, 1
                )
            )
        }

        // From API 30 on, the window draws the bar backgrounds itself with a transparent
        // navigation bar. A separate controller is then built for the status bar and for the
        // navigation bar, each asked for non-light bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

            val statusWindow = window
            val statusKeyboard = KeyboardController(window.decorView)
            val statusSdk = Build.VERSION.SDK_INT
            val statusBars: SystemBarsController = if (statusSdk >= 30) {
                Api30BarsController(statusWindow.insetsController, statusKeyboard).also {
                    it.window = statusWindow
                }
            } else if (statusSdk >= 26) {
                Api26BarsController(statusWindow, statusKeyboard)
            } else {
                BaseBarsController(statusWindow, statusKeyboard)
            }
            statusBars.setLightStatusBars(false)

            val navigationWindow = window
            val navigationKeyboard = KeyboardController(window.decorView)
            val navigationSdk = Build.VERSION.SDK_INT
            val navigationBars: SystemBarsController = if (navigationSdk >= 30) {
                Api30BarsController(navigationWindow.insetsController, navigationKeyboard).also {
                    it.window = navigationWindow
                }
            } else if (navigationSdk >= 26) {
                Api26BarsController(navigationWindow, navigationKeyboard)
            } else {
                BaseBarsController(navigationWindow, navigationKeyboard)
            }
            navigationBars.setLightNavigationBars(false)
        } else {
            // Drop the light status bar appearance
            val flags = window.decorView.systemUiVisibility
            // Clears only the light-status-bar bit and keeps every other visibility flag set.
            window.decorView.systemUiVisibility =
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            window.navigationBarColor = ContextCompat.getColor(
                this, android.R.color.transparent
            )
        }
        // Runs last, so the cached check sees the items refreshed above and TaskRunnable finds the
        // adapter attached.
        fetchData(true)
    }
}
