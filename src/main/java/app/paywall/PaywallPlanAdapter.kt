/*
 * Shows a list of paywall plans as selectable cards in a RecyclerView. onCreateViewHolder inflates
 * the card layout and gathers its seven child views into a DialogBinding, and it throws naming the
 * first view it cannot find. onBindViewHolder reads one PaywallAllDataModel and sets the offer
 * tag, the selected or unselected styling and a price line. The price line takes one of three
 * forms: no introductory details, an introductory offer, or otherwise a free trial. A selected
 * card fades in its arrow and posts a TaskRunner of kind 0 that animates the badge, and clicks on
 * the card go to a MultiClickListener that gets the item, the adapter and the binding.
 */
package app.paywall

import ads.AdsUtils
import app.billing.model.IntroductoryDetails
import app.binding.DialogBinding
import app.functions.Function1
import app.fx.ViewFx
import androidx.viewbinding.ViewBindings
import app.text.PeriodFormatter
import app.ui.callbacks.MultiClickListener
import app.ui.callbacks2.ActionDispatcher
import com.example.base_module.models.PaywallAllDataModel
import com.example.base_module.roundCorner.RoundCornerConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.util.ArrayList

/**
 * The list is held by reference and getItemCount reads its size on each call, so whoever changes
 * the list must also tell the adapter about the change.
 */
class PaywallPlanAdapter(
    val paywallAllDataModelList: ArrayList<PaywallAllDataModel>,
    onPlanClick: ActionDispatcher
) : RecyclerView.Adapter<PaywallPlanViewHolder>() {

    val onPlanClick: (Any?) -> Any? = onPlanClick

    override fun onBindViewHolder(holder: PaywallPlanViewHolder, position: Int) {
        // The item is read through holder.adapter, which onCreateViewHolder sets to this adapter,
        // so it indexes the same list as position.
        val adapter = holder.adapter
        val itemModel = adapter.paywallAllDataModelList[position]

        holder.binding.apply {
            // Holders are recycled, so the price is cleared first and a reused card never shows
            // the previous plan's price while the branches below build the new one.
            tvPlanPrice.text = ""
            tvPlanOfferTag.text = itemModel.paywallOfferItem?.offerTag
            // The tag container is shown only when the tag has text: a tag of "SAVE 50%" shows it,
            // while a null or empty tag hides it.
            clPlanOffer.isVisible = !itemModel.paywallOfferItem?.offerTag.isNullOrEmpty()

            if (itemModel.paywallOfferItem?.isSelected == true) {
                ViewFx.fadeIn(ivPlanBtnNext)
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so a card keeps the same
                // layout whether or not it is selected.
                ivPlanBtnNext.visibility = View.INVISIBLE
            }

            val mReload3 = itemModel.paywallOfferItem?.isSelected == true
            if (mReload3) {
                val mReload4 = TaskRunner(this@apply, 0)
                // Posting delays the animation until after layout, because kind 0 reads the
                // parent's width as the end of the slide, and that width would be 0 before layout.
                ivPlanBadge.post(mReload4)
            }

            val isSel = itemModel.paywallOfferItem?.isSelected == true
            if (isSel) {
                // Background and title colour are set in both branches on every bind, so a
                // recycled card never keeps the styling of its earlier item.
                clPlanBackground.setBackgroundResource(2131231007)
                tvPlanTitle.setTextColor(tvPlanTitle.resources.getColor(2131099818))
            } else {
                clPlanBackground.setBackgroundResource(2131230856)
                tvPlanTitle.setTextColor(tvPlanTitle.resources.getColor(2131099919))
            }

            val introDetails: IntroductoryDetails? = itemModel.paywallDataModel?.introductoryDetails
            // A null introductory record means a plain price, a record with an offer means an
            // introductory price, and any other record means a free trial.
            if (introDetails == null) {
                // This default text stays only when isSubscription is neither 1 nor 0; those two
                // values replace it just below.
                tvPlanPrice.text = tvPlanTitle.context.getString(2131953337)
                if (itemModel.isSubscription == 1) {
                    val mContext: Context = tvPlanTitle.context
                    val subs =
                        itemModel.paywallDataModel?.subscriptionOfferDetailsModel?.formattedPrice
                    val period = itemModel.paywallDataModel?.billingDataModel?.billingPeriod ?: ""
                    // Built from the subscription's formatted price, a slash and the billing
                    // period as PeriodFormatter renders it, then placed into the formatted string
                    // resource.
                    val res =
                        AdsUtils.concat(
                            subs,
                            "/",
                            PeriodFormatter.format(mContext, period)
                        )
                    tvPlanPrice.text = tvPlanTitle.context.getString(2131953337, res)
                } else if (itemModel.isSubscription == 0) {
                    // For a one-time purchase the button title goes in front of the price when
                    // present: a title of "Lifetime" and a price of "$19.99" give "Lifetime
                    // $19.99". With no title the price stands alone.
                    var mPrice = itemModel.paywallDataModel?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                    if (!itemModel.paywallOfferItem?.btnTitle.isNullOrEmpty()) {
                        mPrice = AdsUtils.concat(
                            itemModel.paywallOfferItem?.btnTitle,
                            " ",
                            mPrice
                        )
                    }
                    tvPlanPrice.text = mPrice
                }

            } else if (introDetails.isIntroductoryOfferAvailable == true) {

                // paywallDataModel is used here without ?. because the non-null introDetails was
                // read from it.
                val subscriptionPriceText =
                    AdsUtils.concat(
                        itemModel.paywallDataModel.subscriptionOfferDetailsModel?.formattedPrice,
                        "/",
                        PeriodFormatter.format(
                            tvPlanTitle.context,
                            itemModel.paywallDataModel.billingDataModel?.billingPeriod ?: ""
                        )
                    )
                // With one billing cycle and a trial period other than "1", only the introductory
                // price is shown. In every other case the price is followed by "/" and its period
                // type, so a billingCycleCount of 2 gives the price plus "/" and the period.
                val freeTrialInfo = if (itemModel.paywallDataModel.introductoryDetails?.billingCycleCount == 1
                    && itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod != "1") {
                    itemModel.paywallDataModel.introductoryDetails?.formattedPrice.toString()
                } else {
                    AdsUtils.concat(
                        itemModel.paywallDataModel.introductoryDetails?.formattedPrice,
                        "/",
                        PeriodFormatter.format(
                            tvPlanTitle.context,
                            itemModel.paywallDataModel.introductoryDetails?.trialPeriodType ?: ""
                        )
                    )
                }
                // This is the cycle count, then a space, then the formatted period type: a count
                // of 3 with type "m" gives "3 " followed by the formatted "m".
                val billingCycleInfo = "${itemModel.paywallDataModel.introductoryDetails?.billingCycleCount} ${
                    PeriodFormatter.format(
                        tvPlanTitle.context,
                        itemModel.paywallDataModel.introductoryDetails?.trialPeriodType ?: ""
                    )
                }"

                // The introductory part and the regular-price part come from two separate string
                // resources and are joined into one line.
                tvPlanPrice.text = tvPlanTitle.context.getString(
                    2131953339,
                    freeTrialInfo, billingCycleInfo
                ) +
                        tvPlanTitle.context.getString(
                            2131953349, subscriptionPriceText
                        )
            } else {
                // The trial length is joined to a unit string that depends on the period type and
                // on the count. Type "d" has one string for "7", another for "1" and a third for
                // any other count. Types "w", "m" and "y" each split on whether the count is "1".
                // An unknown type uses the same string as "m" with a count of "1".
                val freeTrialAmount = AdsUtils.concat(
                    itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod,
                    " ",
                    when (itemModel.paywallDataModel.introductoryDetails?.trialPeriodType ?: "") {

                        "d" -> if (itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod == "7") tvPlanTitle.context.getString(2131953350) else if (itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod == "1") tvPlanTitle.context.getString(
                            2131953340
                        )
                        else tvPlanTitle.context.getString(2131953341)
                        "w"//weekly
                        -> if (itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod == "1") tvPlanTitle.context.getString(
                            2131953350
                        )
                        else tvPlanTitle.context.getString(2131953351)
                        "m"//monthly
                        -> if (itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod == "1") tvPlanTitle.context.getString(
                            2131953344
                        ) else tvPlanTitle.context.getString(
                            2131953345
                        )
                        "y"//yearly
                        -> if (itemModel.paywallDataModel.introductoryDetails?.freeTrialPeriod == "1") tvPlanTitle.context.getString(
                            2131953352
                        ) else tvPlanTitle.context.getString(2131953353)

                        else -> tvPlanTitle.context.getString(2131953344)
                    }
                )
                // This is the regular price that applies after the trial, written as the price,
                // "/" and the formatted billing period.
                val formattedPriceInfo = AdsUtils.concat(
                    itemModel.paywallDataModel.subscriptionOfferDetailsModel?.formattedPrice,
                    "/",
                    PeriodFormatter.format(
                        tvPlanTitle.context,
                        itemModel.paywallDataModel.billingDataModel?.billingPeriod ?: ""
                    )
                )
                tvPlanPrice.text = tvPlanTitle.context.getString(2131953338, freeTrialAmount) +
                        tvPlanTitle.context.getString(2131953349, formattedPriceInfo)
            }
            // The same listener instance type is built on every bind, so each card's click always
            // acts on the item it currently shows.
            val listener = MultiClickListener(itemModel, adapter, this@apply, 5)
            root.setOnClickListener(listener)
        }
    }

    override fun getItemCount() = paywallAllDataModelList.size

    /**
     * The lookups are chained, and missingId is updated just before each one. Whichever lookup
     * first returns null therefore leaves missingId set to its own id, and control falls through
     * to the throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaywallPlanViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558617, parent, false)
        val root = view as ConstraintLayout
        // Id of the first child view that could not be found
        var missingId = 2131362143
        val clPlanOffer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362143)
        if (clPlanOffer != null) {
            missingId = 2131362721
            val ivPlanBtnNext = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362721)
            if (ivPlanBtnNext != null) {
                missingId = 2131362722
                val ivPlanBadge = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362722)
                if (ivPlanBadge != null) {
                    missingId = 2131363052
                    val clPlanBackground = ViewBindings.findChildViewById<RoundCornerConstraintLayout>(view, 2131363052)
                    if (clPlanBackground != null) {
                        missingId = 2131363552
                        val tvPlanOfferTag = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363552)
                        if (tvPlanOfferTag != null) {
                            missingId = 2131363558
                            val tvPlanPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363558)
                            if (tvPlanPrice != null) {
                                missingId = 2131363560
                                val tvPlanTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363560)
                                if (tvPlanTitle != null) {
                                    val binding = DialogBinding(
                                        root, clPlanOffer, ivPlanBtnNext, ivPlanBadge, clPlanBackground,
                                        tvPlanOfferTag, tvPlanPrice, tvPlanTitle, 5
                                    )
                                    return PaywallPlanViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
