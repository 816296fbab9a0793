package app.ui.callbacks

import kotlin.coroutines.CoroutineContext
import app.eventtypes.Adapter
import app.eventtypes.ListUpdateTask
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.TextUtils
import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks2.BackupPrefs
import app.ui.callbacks2.BackupResult
import app.ui.callbacks2.BackupWriter
import app.ui.callbacks2.EventUtils
import app.billing.BillingManager
import billingclient.BillingEventFactory
import billingclient.BillingResults
import billingclient.BuyIntentTask
import app.ui1.UiHolder as UnitHolder
import app.events.MultiPurposeHolder
import channels.ClosedResult
import app.io.Checks
import com.android.billingclient.api.ProxyBillingActivity
import com.ralrazo.event.planner.reminder.activities.EventActivity
import com.google.android.gms.internal.play_billing.e_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.material.textfield.TextInputEditText
import content.ContentQueries
import coroutines.UndeliveredElements
import app.dialog.DocumentBrowseState
import entries.ContactEntry
import app.attendees.EventItem
import files.FileUtils
import handlers.UndeliveredHandler
import app.types.Dispatcher
import app.types.DocumentCursors
import jobs.ExceptionHandlers
import media.MediaScanListener
import models.FileEntry
import app.billing.model.PaywallModel
import purchases.SkuDetailsTask
import app.widget.EventQuery
import app.widget.ProductParamsBuilder
import app.ui2.AppScreen
import app.storage.DocumentUtils
import app.common.ComparisonUtils

import java.io.File
import java.io.OutputStream
import java.net.URLDecoder
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One callable whose meaning is chosen by branch: receiver, context and extra are cast to
 * different types in each branch, so an instance only works when it is built with the argument
 * types its branch expects. Lambda<Any?>(1) declares an arity of one, which matches the single p1
 * parameter of invoke.
 */
class BillingCallbackLambda(
    val receiver: Any?,
    val context: Any?,
    val extra: Any?,
    val branch: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes branch 8. The dispatcher becomes the callback that first receives the close cause.
     * UndeliveredHandler.INSTANCE becomes the two-argument handler that is given each message
     * still left in the query's queue.
     */
    constructor(dispatcher: ActionDispatcher, query: EventQuery) : this(
        dispatcher,
        query,
        UndeliveredHandler.INSTANCE,
        8
    )

    /**
     * p1 means something different in each branch, for example an Int status, a count, a product
     * list, a stream, a result, a path, a flag or a Throwable. A mismatch between branch and
     * argument types fails with ClassCastException at the first cast. Every path that does not
     * throw returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any branch value outside 0..8, negative ones included, falls through to the else branch.
        when (branch) {
            0 -> {
                // The status is written onto the entry before the activity is asked to update, so
                // updateEntry sees the new value for the item held in extra.
                val result = p1 as Int
                val entry = receiver as ContactEntry
                entry.status = result
                (context as EventActivity).updateEntry(extra as EventItem, entry)
            }

            1 -> {
                // p1 is accepted as any Number and narrowed with toInt(), so a Long count above
                // Int.MAX_VALUE wraps.
                val entryCount = (p1 as Number).toInt()
                val adapter = receiver as Adapter
                val removed = context as List<Nothing>
                // removeAll drops every element of the adapter's list that equals an element of
                // removed, duplicates included. This happens on the calling thread, before the
                // background task is queued with the same lists and the count.
                adapter.items.removeAll(removed)
                Dispatcher.runInBackground(ListUpdateTask(removed, adapter, extra as List<*>, entryCount))
            }

            2 -> {
                // p1 is the list of queried products; receiver holds the paywall selection;
                // context is the BillingManager; extra is the Activity that launches the flow.
                val productList = p1 as List<*>
                val paywallModel = receiver as PaywallModel
                // The launch condition needs an offer token only for "subs" products. A
                // subscription model without subOfferToken does nothing. A null
                // productDetailsModel makes purchaseType null, which differs from "subs", so the
                // launch still goes ahead.
                val offerParams = paywallModel.subscriptionOfferDetailsModel

                // Only launch when an offer token is known or the product isn't a subscription
                if (offerParams?.subOfferToken != null || paywallModel.productDetailsModel?.purchaseType != "subs") {
                    val billingManager = context as BillingManager
                    val productId = (receiver as PaywallModel).productDetailsModel?.purchaseProductId
                    // The match on c is exact and case-sensitive. If productId is null or nothing
                    // matches, productDetails stays null, the builder gets no details, and the
                    // ProductDetails check below throws NullPointerException.
                    val productDetails = productList.firstOrNull {
                        (it as U1.j_2).c.equals(productId, ignoreCase = false)
                    } as U1.j_2?

                    val builder = ProductParamsBuilder(7)
                    val selectedModel = receiver as PaywallModel
                    if (productDetails != null) {
                        builder.productDetails = productDetails
                        // The token from the matched product is only a default. A non-null
                        // subOfferToken on the selected model replaces it below. Example: default
                        // "A" and selected "B" give "B"; default "A" and a null selected token
                        // keep "A".
                        if (productDetails.a() != null) {
                            val defaultOfferToken = productDetails.a()!!.d
                            if (defaultOfferToken != null) {
                                builder.offerToken = defaultOfferToken
                            }
                        }
                    }

                    val selectedOffer = selectedModel.subscriptionOfferDetailsModel
                    if (selectedOffer != null) {
                        val offerToken = selectedOffer.subOfferToken
                        if (offerToken != null) {
                            // A null token keeps the default, but an empty string is rejected with
                            // IllegalArgumentException rather than silently ignored.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw IllegalArgumentException("offerToken can not be empty")
                            }
                            builder.offerToken = offerToken
                        }
                    }

                    val builtDetails = builder.productDetails as U1.j_2?
                    if (builtDetails == null) {
                        throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                    }
                    // When j is set on the details, an offer token must have been found by one of
                    // the two steps above, or construction stops here.
                    if (builtDetails.j != null && (builder.offerToken as String?) == null) {
                        throw NullPointerException(
                            "offerToken is required for constructing ProductDetailsParams for subscriptions."
                        )
                    }

                    // The list always holds exactly the one params object built from the builder,
                    // so isValid is true and the emptiness check cannot fail in this flow.
                    val paramsList = arrayListOf(U1.b_2(builder))
                    val products = ArrayList(paramsList)
                    val isValid = !products.isEmpty()
                    if (!isValid) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }

                    val params = products[0] as U1.b_2
                    // Only entries after the first are compared with the first by product type d,
                    // and "play_pass_subs" is exempt. With a single entry the comparison never
                    // runs.
                    for (i in 0 until products.size) {
                        val current = products[i] as U1.b_2?
                        if (current == null) {
                            throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                        }
                        if (i != 0) {
                            val currentProduct = current.a
                            if (!currentProduct.d.equals(params.a.d) &&
                                !currentProduct.d.equals("play_pass_subs")
                            ) {
                                throw IllegalArgumentException(
                                    "All products should have same ProductType."
                                )
                            }
                        }
                    }

                    val params2 = params.a.b.optString("packageName")
                    // Every entry is compared with the first entry's "packageName" taken from the
                    // product JSON, unless either side is "play_pass_subs". The single entry is
                    // compared with itself and therefore passes.
                    for (params3 in products) {
                        if (!params.a.d.equals("play_pass_subs") &&
                            !params3.a.d.equals("play_pass_subs") &&
                            !params2.equals(params3.a.b.optString("packageName"))
                        ) {
                            throw IllegalArgumentException(
                                "All products must have the same package name."
                            )
                        }
                    }

                    val flowParams = U1.d_2()
                    // a becomes true whenever the first product's JSON carries a non-empty
                    // "packageName". That true value later makes the extra-params capability k
                    // mandatory.
                    flowParams.a = isValid &&
                            !(products[0] as U1.b_2).a.b.optString("packageName").isEmpty()
                    flowParams.b = null
                    flowParams.c = null
                    val hasOldSkuInfo = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                    val hasExternalTransactionId = !TextUtils.isEmpty(null)
                    if (hasOldSkuInfo != 0 && hasExternalTransactionId) {
                        throw IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
                        )
                    }
                    // The update params start with no purchase token, no transaction id and mode
                    // 0, so the proration and replacement keys are left out of the bundle.
                    val updateParams = U1.c_2(0)
                    updateParams.b = null
                    updateParams.d = 0
                    updateParams.c = null
                    flowParams.d = updateParams
                    // f is set to a new empty list, so params4 copied from it below is empty and
                    // the bundle is always built from the product details list.
                    flowParams.f = ArrayList()
                    flowParams.g = false
                    // e holds the validated product params and is read back below as detailsList.
                    flowParams.e = e_2.q(products)

                    // callerActivity is the billing client returned for this Activity.
                    // currentFragment is the same Activity object, used for its intent and to
                    // start the proxy activity.
                    val callerActivity = billingManager.clientFor(extra as Activity)
                    val currentFragment = extra as Activity

                    // A labeled block lets each failed check stop with return@launch. Its result,
                    // OK on success, is discarded because invoke returns Unit.
                    run launch@{
                        // A missing d, or a d without f, is reported as NOT_CONNECTED with event
                        // code 12 before any other check runs.
                        if (callerActivity.d == null || callerActivity.d.f == null) {
                            callerActivity.h(BillingEventFactory.create(12, 2, BillingResults.NOT_CONNECTED))
                            return@launch
                        }

                        // When a() is false, the client is treated as disconnected. This and every
                        // later failure uses the same pair of calls: h with an event built from a
                        // code and the result, then d with the result.
                        if (!callerActivity.a()) {
                            val errorResult = BillingResults.SERVICE_DISCONNECTED
                            callerActivity.h(BillingEventFactory.create(2, 2, errorResult))
                            callerActivity.d(errorResult)
                            return@launch
                        }

                        val params4 = ArrayList<Any?>()
                        params4.addAll(flowParams.f)
                        val detailsList = flowParams.e

                        val iterator1 = params4.iterator()
                        Checks.verify(if (iterator1.hasNext()) iterator1.next() else null)

                        val iterator2 = detailsList.iterator()
                        // detailsList came from the validated product list and holds one element
                        // here, so the cast to non-null b_2 holds.
                        val detailsParams = (if (iterator2.hasNext()) iterator2.next() else null) as U1.b_2
                        val product = detailsParams.a
                        val sku = product.c
                        val skuType = product.d

                        // The checks run in a fixed order: subscriptions (i), extra params (k),
                        // multi-item (o), then ProductDetails support (p). The first missing
                        // capability is reported, with codes 9, 18, 19 and 20.
                        if (skuType.equals("subs") && !callerActivity.i) {
                            o_2.e("BillingClient", "Current client doesn't support subscriptions.")
                            val result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED
                            callerActivity.h(BillingEventFactory.create(9, 2, result))
                            callerActivity.d(result)
                            return@launch
                        }

                        val bulkUpdateParams = flowParams.d
                        // Since a is true whenever the product has a package name, a client
                        // lacking k is rejected here even though b, c and the update params are
                        // all empty. Example: packageName "x" with k false gives
                        // EXTRA_PARAMS_NOT_SUPPORTED.
                        if ((flowParams.b != null || flowParams.c != null ||
                                    bulkUpdateParams.c != null ||
                                    bulkUpdateParams.d != 0 ||
                                    flowParams.a || flowParams.g) && !callerActivity.k
                        ) {
                            o_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED
                            callerActivity.h(BillingEventFactory.create(18, 2, result))
                            callerActivity.d(result)
                            return@launch
                        }

                        // params4 is empty in this flow, so the multi-item check passes.
                        if (params4.size > 1 && !callerActivity.o) {
                            o_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                            val result = BillingResults.MULTI_ITEM_NOT_SUPPORTED
                            callerActivity.h(BillingEventFactory.create(19, 2, result))
                            callerActivity.d(result)
                            return@launch
                        }

                        if (!detailsList.isEmpty() && !callerActivity.p) {
                            o_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED
                            callerActivity.h(BillingEventFactory.create(20, 2, result))
                            callerActivity.d(result)
                            return@launch
                        }

                        // Clients with k get a buy-intent request carrying the extras bundle.
                        // Other clients get a SkuDetailsTask with only sku and type. errorCode is
                        // the event code used when the response is non-zero and no bundle came
                        // back.
                        val future: Future<*>?
                        val errorCode: Int
                        if (callerActivity.k) {
                            val createOffers = callerActivity.l
                            val installedByPlay = callerActivity.u
                            val playVersion = callerActivity.b
                            val bundle = Bundle()
                            // The version string read from b is always sent, while every other key
                            // below is added only when its value is present or its flag is set.
                            bundle.putString("playBillingLibraryVersion", playVersion)
                            val prorationMode = flowParams.d.d
                            // Mode 0 means "not set", so the key is omitted for the default update
                            // params built above.
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode)
                            }

                            if (!TextUtils.isEmpty(flowParams.b)) {
                                bundle.putString("accountId", flowParams.b)
                            }

                            if (!TextUtils.isEmpty(flowParams.c)) {
                                bundle.putString("obfuscatedProfileId", flowParams.c)
                            }

                            if (flowParams.g) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                            }

                            if (!TextUtils.isEmpty(null)) {
                                val oldSkuList = Arrays.asList<String?>(null)
                                bundle.putStringArrayList("skusToReplace", ArrayList(oldSkuList))
                            }

                            if (!TextUtils.isEmpty(flowParams.d.b)) {
                                bundle.putString("oldSkuPurchaseToken", flowParams.d.b)
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null)
                            }

                            if (!TextUtils.isEmpty(flowParams.d.c)) {
                                bundle.putString("originalExternalTransactionId", flowParams.d.c)
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }

                            // l also selects the API version 9 fallback below.
                            if (createOffers) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }

                            if (installedByPlay) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }

                            // params4 is empty here, so the else branch is the one that fills the
                            // bundle.
                            if (!params4.isEmpty()) {
                                val skuListStr = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val iterator3 = params4.iterator()
                                if (iterator3.hasNext()) {
                                    Checks.verify(iterator3.next())
                                    throw NullPointerException()
                                }
                                if (!skuListStr.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuListStr)
                                }

                                if (params4.size > 1) {
                                    val addonSkus = ArrayList<String>(params4.size - 1)
                                    val skuTypes = ArrayList<String>(params4.size - 1)
                                    if (1 < params4.size) {
                                        Checks.verify(params4[1])
                                        throw NullPointerException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", addonSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", skuTypes)
                                }
                            } else {
                                // The first detail is the primary purchase and every later one is
                                // listed as an additional sku. Example: with one detail, both
                                // lists get capacity 0 and stay empty, so neither "additionalSkus"
                                // key is written.
                                val additionalSkus = ArrayList<String>(detailsList.size - 1)
                                val additionalTypes = ArrayList<String>(detailsList.size - 1)
                                val skuDetailsTokens = ArrayList<String>()
                                val skuOfferIds = ArrayList<String>()
                                val serializedDocIds = ArrayList<String>()

                                // Each detail adds its offer id b to SKU_OFFER_ID_TOKEN_LIST
                                // unconditionally. Tokens h and serialized ids i are added only
                                // when non-empty.
                                for (i in 0 until detailsList.size) {
                                    val detail = detailsList.get(i) as U1.b_2
                                    val detailProduct = detail.a
                                    if (!detailProduct.h.isEmpty()) {
                                        skuDetailsTokens.add(detailProduct.h)
                                    }
                                    skuOfferIds.add(detail.b)
                                    if (!TextUtils.isEmpty(detailProduct.i)) {
                                        serializedDocIds.add(detailProduct.i)
                                    }
                                    if (i > 0) {
                                        additionalSkus.add((detailsList.get(i) as U1.b_2).a.c)
                                        additionalTypes.add((detailsList.get(i) as U1.b_2).a.d)
                                    }
                                }

                                // The offer-id list is always written in this path, so the
                                // capability check that follows rejects any client without m using
                                // code 21.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIds)

                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }

                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                }

                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalTypes)
                                }
                            }

                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !callerActivity.m) {
                                val result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED
                                callerActivity.h(BillingEventFactory.create(21, 2, result))
                                callerActivity.d(result)
                                return@launch
                            }

                            val resolvedFlag: Int
                            // resolvedFlag records whether a package name was sent, and it is one
                            // of the conditions for choosing API version 15.
                            if (!TextUtils.isEmpty(detailsParams.a.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", detailsParams.a.b.optString("packageName"))
                                resolvedFlag = 1
                            } else {
                                resolvedFlag = 0
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }

                            // A null intent is only logged. The proxy package and its version are
                            // added when the launching Activity's intent carries a non-empty
                            // PROXY_PACKAGE extra.
                            val activityIntent = currentFragment.intent
                            if (activityIntent == null) {
                                o_2.e("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                val proxyPkg = activityIntent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", proxyPkg)
                                try {
                                    bundle.putString(
                                        "proxyPackageVersion",
                                        callerActivity.e.packageManager.getPackageInfo(proxyPkg!!, 0).versionName
                                    )
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // An uninstalled proxy package does not stop the flow; a fixed
                                    // placeholder is sent as the version instead.
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }

                            // Buy-intent API version depends on the client's supported features
                            val getBuyIntentMethod = if (callerActivity.p && !detailsList.isEmpty()) 17
                            else if (callerActivity.n && resolvedFlag != 0) 15
                            else if (callerActivity.l) 9
                            else 6

                            // The request runs through g with a 5000 ms value and c. A null future
                            // means it could not be scheduled and is reported below as
                            // SERVICE_DISCONNECTED with code 25.
                            future = callerActivity.g(
                                BuyIntentTask(callerActivity, getBuyIntentMethod, sku, skuType, flowParams, bundle),
                                5000L, null, callerActivity.c
                            )
                            errorCode = 78
                        } else {
                            future = callerActivity.g(
                                SkuDetailsTask(callerActivity, sku, skuType, 3),
                                5000L, null, callerActivity.c
                            )
                            errorCode = 80
                        }

                        try {
                            if (future == null) {
                                val failedResult = BillingResults.SERVICE_DISCONNECTED
                                callerActivity.h(BillingEventFactory.create(25, 2, failedResult))
                                callerActivity.d(failedResult)
                                return@launch
                            }

                            // get waits up to 5000 ms. A timeout or cancellation is caught below
                            // as SERVICE_TIMEOUT, and any other failure as SERVICE_DISCONNECTED.
                            val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                            val errorResponse = o_2.a(buyIntentBundle, "BillingClient")
                            val debugMessage = o_2.c(buyIntentBundle, "BillingClient")

                            // A non-zero code from o_2.a is turned into a result together with the
                            // message read by o_2.c, and no activity is started.
                            if (errorResponse != 0) {
                                o_2.e("BillingClient", "Unable to buy item, Error response code: $errorResponse")
                                val errorResult = BillingResults.fromResponse(errorResponse, debugMessage)
                                callerActivity.h(
                                    BillingEventFactory.create(
                                        if (buyIntentBundle != null) 23 else errorCode, 2, errorResult
                                    )
                                )
                                callerActivity.d(errorResult)
                                return@launch
                            }

                            // The PendingIntent from the response is forwarded to
                            // ProxyBillingActivity under the same "BUY_INTENT" key, and that
                            // activity is started from the caller's Activity.
                            val proxyIntent = Intent(currentFragment, ProxyBillingActivity::class.java)
                            proxyIntent.putExtra(
                                "BUY_INTENT",
                                buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                            )
                            currentFragment.startActivity(proxyIntent)
                        } catch (e: TimeoutException) {
                            o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val result = BillingResults.SERVICE_TIMEOUT
                            callerActivity.h(BillingEventFactory.create(4, 2, result))
                            callerActivity.d(result)
                            return@launch
                        } catch (e: CancellationException) {
                            o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val result = BillingResults.SERVICE_TIMEOUT
                            callerActivity.h(BillingEventFactory.create(4, 2, result))
                            callerActivity.d(result)
                            return@launch
                        } catch (e: Exception) {
                            o_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                            val result = BillingResults.SERVICE_DISCONNECTED
                            callerActivity.h(BillingEventFactory.create(5, 2, result))
                            callerActivity.d(result)
                            return@launch
                        }
                        BillingResults.OK
                    }
                }
            }

            3 -> {
                // p1 is the open destination stream. context holds the items to write and extra is
                // the target File handed to the completion task with code 13.
                val outputStream = p1 as OutputStream
                val screen = receiver as AppScreen
                val writer = BackupWriter(screen)
                val dispatcherCallback = FileWriteTask(screen, 13, extra as File)
                writer.write(outputStream, context as ArrayList<Any?>, false, dispatcherCallback)
            }

            4 -> {
                val backupResult = p1 as BackupResult
                // Only the enum's ordinal is used: 0 shows one toast, 2 another, and any other
                // value shows none.
                val resultOrdinal = backupResult.ordinal
                val ctx = receiver as Context

                if (resultOrdinal != 0) {
                    if (resultOrdinal == 2) {
                        ComparisonUtils.toast(ctx, 2131952320, 0)
                    }
                } else {
                    ComparisonUtils.toast(ctx, 2131952319, 0)
                }

                // The path is read from the shared ref when this runs, not when the lambda was
                // built, so a value stored later by another holder is the one scanned.
                val backupPath = (context as Ref.ObjectRef<String>).element
                // The scan registers the written file with the media store using the type derived
                // from its name, whatever the outcome shown above.
                MediaScannerConnection.scanFile(
                    ctx,
                    arrayOf(backupPath),
                    arrayOf(FileUtils.mimeType(backupPath)),
                    MediaScanListener()
                )

                // The timestamp is saved for every result, failures included, and apply writes it
                // asynchronously.
                val now = EventUtils.currentEpochSeconds()
                (extra as BackupPrefs).prefs.edit().putLong("last_auto_backup_time", now).apply()
            }

            5 -> {
                // The field shows a display form of the path, while the ref in extra keeps the raw
                // value passed in p1.
                val selectedPath = p1 as String
                ((receiver as MultiPurposeHolder).pathInput as TextInputEditText).setText(
                    DocumentUtils.displayPath((context as UnitHolder).activity as AppScreen, selectedPath)
                )
                (extra as Ref.ObjectRef<String>).element = selectedPath
            }

            6 -> {
                // The Boolean is only type-checked. The listing runs whatever its value.
                p1 as Boolean
                val state = receiver as DocumentBrowseState
                val ctx = state.activity
                val showHidden = state.showHidden
                // Results go to extra through ListCallbackLambda branch 5. Each path below invokes
                // it exactly once, with the items collected so far.
                val callback = ListCallbackLambda(5, extra as (Any?) -> Any?)
                val startPath = context as String
                val items = ArrayList<FileEntry>()
                val rootDocumentId = DocumentUtils.rootDocumentId(ctx, startPath)
                val treeUri = Uri.parse(DocumentUtils.treeUri(ctx, startPath))
                val documentId = DocumentUtils.documentId(ctx, startPath)
                // If the children URI cannot be built, the saved tree URI for this path is reset
                // to an empty string and the callback receives an empty list.
                val childrenUri = try {
                    DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
                } catch (e: Exception) {
                    ComparisonUtils.showErrorToast(ctx, e)
                    DocumentUtils.saveTreeUri(ctx, startPath, "")
                    null
                }

                if (childrenUri == null) {
                    callback.invoke(items)
                } else {
                    val projection = arrayOf("document_id", "_display_name", "mime_type", "last_modified")
                    try {
                        // A null cursor fails the non-null assertion. That exception is caught
                        // below like any other query error, so an error toast is shown and the
                        // callback still runs.
                        val rawCursor = ContentQueries.query(ctx.contentResolver, childrenUri, projection)!!
                        val cursor = DocumentCursors.wrap(rootDocumentId, childrenUri, rawCursor)
                        cursor.use {
                            if (cursor.moveToFirst()) {
                                do {
                                    // Each row is read by column name through a_2 helpers: m for
                                    // text columns and i for the modification time and size.
                                    val docId = android.support.v4.media.session.a_2.m(cursor, "document_id")
                                    val name = android.support.v4.media.session.a_2.m(cursor, "_display_name")
                                    val mimeType = android.support.v4.media.session.a_2.m(cursor, "mime_type")
                                    val lastModified = android.support.v4.media.session.a_2.i(cursor, "last_modified")
                                    // Directories are recognised only by the document provider's
                                    // directory MIME type.
                                    val isDirectory = mimeType == "vnd.android.document/directory"
                                    // The root id plus ":" is stripped from the document id.
                                    // Example: root "r" and id "r:Docs/a.txt" give "Docs/a.txt",
                                    // which is URL-decoded and appended to the base path.
                                    val relativePath = docId!!.substring(
                                        (DocumentUtils.rootDocumentId(ctx, startPath) + ":").length
                                    )
                                    // continue in a do-while jumps to moveToNext, so a hidden
                                    // entry is skipped without ending the loop.
                                    if (!showHidden && name!!.startsWith(".")) {
                                        continue
                                    }
                                    val decodedPath = FileUtils.basePath(ctx, startPath) + "/" +
                                            URLDecoder.decode(relativePath, "UTF-8")

                                    // Size is read with a separate query on the document itself
                                    val sizeCursor = ctx.contentResolver.query(
                                        DocumentsContract.buildDocumentUriUsingTree(treeUri, docId),
                                        arrayOf("_size"), null, null, null
                                    )
                                    // Size stays 0 when the size query returns null or no row.
                                    var size = 0L
                                    if (sizeCursor != null) {
                                        sizeCursor.use {
                                            if (sizeCursor.moveToFirst()) {
                                                size = android.support.v4.media.session.a_2.i(sizeCursor, "_size")
                                            }
                                        }
                                    }

                                    // Only directories get a child count, computed with the same
                                    // hidden-file setting. Files report 0.
                                    val childCount = if (isDirectory) {
                                        DocumentUtils.childCount(ctx, rootDocumentId, treeUri, docId, showHidden)
                                    } else {
                                        0
                                    }
                                    items.add(FileEntry(decodedPath, name!!, isDirectory, childCount, size, lastModified))
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        // A failure part-way through keeps the entries already added, and they are
                        // still passed to the callback.
                        ComparisonUtils.showErrorToast(ctx, e)
                    }
                    callback.invoke(items)
                }
            }

            7 -> {
                // Nothing happens when p1 is false. receiver is the screen, context the target
                // entry and extra the consumer of the opened stream.
                if (p1 as Boolean) {
                    val entry = context as FileEntry
                    val screen = receiver as AppScreen
                    // The target URI is computed before the document exists. It is opened after
                    // the creation step whether or not that step succeeded.
                    val documentUri = DocumentUtils.documentUri(screen, entry.path)
                    val entryPath = entry.path

                    // A missing file is created inside its parent. A missing parent directory is
                    // created first, so that the parent's document id resolves.
                    if (!DocumentUtils.exists(screen, entryPath)) {
                        try {
                            val parentTreeUri = Uri.parse(DocumentUtils.treeUri(screen, entryPath))
                            val parentPath = FileUtils.parentPath(entryPath)
                            if (!DocumentUtils.exists(screen, parentPath)) {
                                DocumentUtils.createDirectory(screen, parentPath)
                            }

                            val targetUri = DocumentsContract.buildDocumentUriUsingTree(
                                parentTreeUri, DocumentUtils.documentId(screen, FileUtils.parentPath(entryPath))
                            )
                            DocumentsContract.createDocument(
                                screen.contentResolver, targetUri,
                                FileUtils.mimeType(entryPath), FileUtils.fileName(entryPath)
                            )
                        } catch (ex: IllegalStateException) {
                            ComparisonUtils.showErrorToast(screen, ex)
                        }
                    }

                    // Mode "wt" opens for writing and truncates existing content. The stream,
                    // which may be null, is passed straight to extra.
                    val outputStream = screen.applicationContext.contentResolver
                        .openOutputStream(documentUri, "wt")
                    (extra as (Any?) -> Any?).invoke(outputStream)
                }
            }

            8 -> {
                // The callback in receiver hears the cause first, before the queue is closed and
                // drained.
                val cause = p1 as Throwable?
                (receiver as (Any?) -> Any?).invoke(cause)

                val query = context as EventQuery
                query.messageQueue.close(cause, false)

                // Hand every message still queued to the undelivered-element handler
                while (true) {
                    // Draining stops at the first null or ClosedResult. Every message taken before
                    // that is passed with the cause to the handler in extra.
                    var pending = query.messageQueue.tryReceive()
                    if (pending is ClosedResult) {
                        pending = null
                    }
                    if (pending == null) {
                        break
                    }
                    (extra as (Any?, Any?) -> Any?).invoke(pending, cause)
                }
            }

            else -> {
                // p1 is only type-checked. An exception thrown by receiver is captured and passed
                // to the handler of the CoroutineContext held in extra instead of propagating.
                p1 as Throwable?
                val exception = UndeliveredElements.callCatching(receiver as (Any?) -> Any?, context, null)
                // The handler in extra's context is consulted only when callCatching returns an
                // exception. A normal return leaves nothing to report.
                if (exception != null) {
                    ExceptionHandlers.handle(extra as CoroutineContext, exception)
                }
            }
        }
        // Every branch returns Unit, so results computed inside a branch, such as the launch
        // block's result, never reach the caller.
        return Unit
    }
}
