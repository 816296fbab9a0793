package app.core

import android.app.Activity
import android.view.LayoutInflater
import app.binding.BackupBinding
import app.calendar.prompt.BackupClickListener
import app.data.AppDataStore
import app.storage.DocumentUtils
import app.ui.callbacks.DelayedRefreshBase
import com.ralrazo.event.planner.reminder.R as AppR
import settings.SettingsHelper
import utils.ComparisonUtils
import app.billing.BillingManager
import app.providers.ManagerProvider
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.ServiceBridge
import app.ui.callbacks.SortComparator2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.example.base_module.R
import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.models.PaywallOfferItem
import com.example.base_module.models.PaywallUIModel
import components.Qualified
import json.JsonParser
import paywall.PaywallFactory

/**
 * Five slots, primary to quinary, whose meaning depends on the role the constructor gives:
 * - billing (an activity): primary is the activity, tertiary the paired list the paywall shows
 *   (kept as one list object), quinary the products loaded so far;
 * - a screen's binding (its views, root first): the events list (root, placeholder, placeholder
 *   link, list, root) and the splash (root, continue text, ad frame, logo, progress bar).
 */
class MultiModeHolder : PaywallFactory, PurchasesUpdatedListener {

    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null
    /** In the billing role, the billing manager's product list (the manager is made on first use). */
    var quinary: Any? = null
        get() {
            if (field == null && isBilling) field = billingManager().products
            return field
        }

    private var isBilling = false

    /** Billing role. */
    constructor(activity: Activity) {
        primary = activity
        tertiary = ArrayList<PaywallAllDataModel>()
        isBilling = true
    }

    /** A screen's binding: the events list's views. */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, quinary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /** A screen's binding: the splash's views; kind only tells this role from the one above. */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, quinary: Any?, kind: Int) :
        this(primary, secondary, tertiary, quaternary, quinary)

    /** The component-container role: the instances bound under their qualified types. */
    @JvmField val dependencies = HashMap<Qualified<*>, Any?>()

    /** The instance bound under the qualified type, null when none is. */
    fun getUntypedDependency(qualified: Qualified<*>): Any? = dependencies[qualified]

    /**
     * The automatic-backup (export-events) dialog role: primary the screen, tertiary the settings
     * (the auto_backup_* preferences), quaternary the folder, quinary the chosen event type ids;
     * binding the dialog's views. The dialog shows at once; its OK (set up by MultiActionCallback
     * kind 11, then MultiClickListener kind 4) saves through AutoBackupSaveAction and runs callback.
     */
    constructor(activity: DelayedRefreshBase, callback: () -> Any?) {
        primary = activity
        val config = AppDataStore.getConfig(activity)
        tertiary = config
        quaternary = config.prefs.getString("auto_backup_folder", null) ?: ComparisonUtils.getDefaultExportFolder(activity)
        quinary = HashSet(config.prefs.getStringSet("auto_backup_event_types", emptySet()) ?: emptySet())
        val views = BackupBinding.inflate(activity.layoutInflater)
        backupBinding = views
        views.backupEventsFilename.setText(config.prefs.getString("auto_backup_filename", "events"))
        views.backupEventsFolder.text = DocumentUtils.humanizePath(activity, quaternary as String)
        views.backupEventsCheckbox.isChecked = config.prefs.getBoolean("auto_backup_events", true)
        views.backupTasksCheckbox.isChecked = config.prefs.getBoolean("auto_backup_tasks", true)
        views.backupPastEntriesCheckbox.isChecked = config.prefs.getBoolean("auto_backup_past_entries", true)
        views.backupEventsFolder.setOnClickListener(BackupClickListener(this, 1))
        views.backupInfo.setOnClickListener(BackupClickListener(this, 0))
        views.backupEventTypes.setOnClickListener(BackupClickListener(this, 2))
        val builder = SettingsHelper.getAlertDialogBuilder(activity)
            .setPositiveButton(AppR.string.ok, null)
            .setNegativeButton(AppR.string.cancel, null)
        SettingsHelper.setupDialogStuff(
            activity, views.root, builder, AppR.string.enable_automatic_backups, null, false,
            MultiActionCallback(this, 11, callback), 0
        )
    }

    private var backupBinding: BackupBinding? = null

    /** The automatic-backup dialog's views. */
    val binding: BackupBinding get() = backupBinding!!

    /** The automatic-backup dialog's folder and chosen event type ids, under the export dialog's names. */
    val path: Any? get() = quaternary
    val selectedCalendars: Any? get() = quinary

    class Listeners {
        var displayStateListener: ((Boolean) -> Unit)? = null
        var updateStateListener: PurchasesUpdatedListener? = null
    }

    class StateHolder {
        private val listeners = Listeners()
        fun listeners() = listeners
    }

    val activity: Activity get() = primary as Activity

    /** The events list of the events binding. */
    val calendarEventsList: Any? get() = quaternary

    val stateHolder = StateHolder()

    /** The plan the user picked last. */
    var allDataModel: PaywallAllDataModel? = null
    val paywallFactory: Any get() = this

    /** The splash's purchase check, made over this holder's billing manager. */
    val managerHolder: Any get() = ManagerProvider(this)

    private var billing: BillingManager? = null

    override fun billingManager(): BillingManager =
        billing ?: BillingManager(activity, this).also {
            billing = it
            quinary = it.products
        }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        stateHolder.listeners().updateStateListener?.onPurchasesUpdated(result, purchases)
    }

    /** The offers the remote paywall settings list. */
    private fun remoteOffers(): List<PaywallOfferItem> {
        if (ServiceBridge.instance == null) {
            ServiceBridge.instance = ServiceBridge(19, false)
        }
        val json = ServiceBridge.instance!!.getRemoteString(activity.getString(R.string.txt_paywall_remote))
        // Without remote settings (or with unreadable ones) the model keeps its defaults: no offer.
        val model = try {
            JsonParser.instance.parse(PaywallUIModel::class.java, json) as PaywallUIModel?
        } catch (e: Exception) {
            null
        } ?: PaywallUIModel()
        return model.paywallPlanDetails.paywallOffer.filterNotNull()
    }

    /**
     * Pairs each visible remote offer with its loaded product (same product id, and the same base
     * plan when the offer names one), selected offers first.
     */
    fun refreshPaywallItems() {
        val products = billingManager().products
        val items = remoteOffers().filter { it.isVisible }.mapNotNull { offer ->
            products.firstOrNull {
                it.productDetailsModel?.purchaseProductId == offer.key &&
                    (offer.basePlan.isEmpty() || it.productDetailsModel?.subscriptionPlanId == offer.basePlan)
            }?.let { PaywallAllDataModel(offer, it, if (it.productDetailsModel?.purchaseType == "subs") 1 else 0) }
        }
        @Suppress("UNCHECKED_CAST")
        val paired = tertiary as ArrayList<PaywallAllDataModel>
        paired.clear()
        paired.addAll(items.sortedWith(SortComparator2(15)))
    }

    /**
     * Loads the products of the remote offers, then calls callback with whether any product is
     * known.
     */
    fun showPaywall(callback: (Boolean) -> Any?) {
        val wanted = remoteOffers().map {
            QueryProductDetailsParams.Product(
                it.key,
                if (it.basePlan.isEmpty()) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
            )
        }.distinctBy { it.productId }
        val onLoaded: (Boolean) -> Unit = { loaded ->
            stateHolder.listeners().displayStateListener?.invoke(loaded)
            callback(loaded)
        }
        billingManager().queryProducts(wanted, MultiActionCallback(billingManager(), 7, onLoaded))
    }

    companion object {
        /** The yes/no dialog role: the call-setting confirmation's views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CallSettingDialogBinding = CallSettingDialogBinding.inflate(inflater)
    }
}
