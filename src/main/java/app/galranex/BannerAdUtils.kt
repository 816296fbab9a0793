/*
 * Collects static helpers for banner ads and views. They choose an AdSize from a control value and
 * the screen width, build a placeholder banner container, attach paid-event listeners, build
 * logger components, push interpolated attribute values onto views by reflection, and manage
 * tooltips. Static fields cache the outcome of reflective or API probes, so a failed probe is
 * recorded once and every later call, on any instance, takes the fallback path. The instance
 * methods read and write view alpha and visibility flags through those cached probes.
 */
package app.galranex

import androidx.constraintlayout.widget.ConstraintAttribute
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.billing.PurchaseCallback
import app.functions.ActionCallback
import app.ui.callbacks.InstanceFactory
import banner.BannerContainerView
import com.facebook.appevents.g_2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.core.content.ContextCompat
import components.Component
import components.Dependency
import listeners.AdPaidEventListener
import logging.LoggerComponent
import pool.EnumOrdinals
import providers.ValueProvider
import ranges.StepRange
import tooltip.TooltipApi26
import tooltip.TooltipHelper
import viewutils.ViewAlphaApi
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import kotlin.math.pow

abstract class BannerAdUtils {
    companion object {
        @JvmField
        var sViewFlagsField: Field? = null

        @JvmField
        var sViewFlagsFetched = false

        @JvmField
        var sLegacyFlag: Boolean = false

        @JvmField
        var sAlphaApiEnabled: Boolean = true

        @JvmStatic
        fun clampColorComponent(input: Int): Int {
            // Branch-free clamp to 0..255. For input -5 the first mask gives 0, then -255 survives
            // the second mask and adding 255 gives 0. For 300 the difference 45 is masked to 0,
            // giving 255. For 100 the result stays 100.
            var temp = input and (input shr 31).inv()  // clamp below 0
            temp -= 255
            temp = temp and (temp shr 31)  // обнуляем если temp > 0
            return temp + 255  // гарантируем, что результат в пределах 0..255
        }

        @JvmStatic
        fun createLoggerComponent(moduleName: String, logLevel: String): Component {
            // The ready logger is built here and handed to InstanceFactory together with 16. The
            // component is keyed on LoggerComponent with type 1.
            val loggerComponent = LoggerComponent(moduleName, logLevel)
            val componentBuilder = Component.builder(LoggerComponent::class.java)
            componentBuilder.type = 1
            componentBuilder.factory = InstanceFactory(loggerComponent, 16)
            return componentBuilder.build()
        }

        @JvmStatic
        fun createContextComponent(moduleName: String, factory: ValueProvider): Component {
            // Also keyed on LoggerComponent, but it declares a Context dependency and leaves
            // construction to AdPaidEventListener, which receives the module name, 18 and the
            // value provider.
            val componentBuilder = Component.builder(LoggerComponent::class.java)
            componentBuilder.type = 1
            componentBuilder.add(Dependency.of(Context::class.java))
            componentBuilder.factory = AdPaidEventListener(moduleName, 18, factory)
            return componentBuilder.build()
        }

        @JvmStatic
        fun getAdaptiveBannerSize(activity: Activity): AdSize {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // Converts pixel width to density-independent width, truncating: 1080 px at density
            // 2.625 gives 411 dp, the width the adaptive size is computed for.
            val adWidth = (adWidthPixels.toFloat() / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        @JvmStatic
        fun getBannerSizeForControl(activity: Activity, bannerAdControl: Int): AdSize = activity.run { when {
            // Control values are compared with integer resources in order and the first match
            // wins. A value matching none of them gets the adaptive size, the same as the adaptive
            // resource.
            bannerAdControl == resources.getInteger(2131427334) ->
                AdSize.BANNER
            bannerAdControl == resources.getInteger(2131427332) ->
                getAdaptiveBannerSize(this)
            bannerAdControl == resources.getInteger(2131427338) ->
                AdSize.LARGE_BANNER
            bannerAdControl == resources.getInteger(2131427344) ->
                AdSize.MEDIUM_RECTANGLE
            else -> {
                getAdaptiveBannerSize(this)
            }
        } }

        @JvmStatic
        fun getAdSize(activity: Activity, bannerAdControl: Int): AdSize = getBannerSizeForControl(activity, bannerAdControl)

        @JvmStatic
        fun createBannerView(activity: Activity, bannerAdControl: String): BannerContainerView {
            // The control string goes through g_2.g, and its Int result selects the size.
            val adSize = getBannerSizeForControl(activity,
                g_2.g(activity, bannerAdControl)
            )

            // The outer container wraps its content and is centred horizontally. Its single child
            // View is sized to the ad in pixels and filled with a resource colour.
            return BannerContainerView(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                addView(View(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        (adSize.width * activity.resources.displayMetrics.density).toInt(),
                        (adSize.height * activity.resources.displayMetrics.density).toInt(),
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    setBackgroundColor(ContextCompat.getColor(activity, 2131099685))
                })
            }
        }

        @JvmStatic
        fun getTriggerTableName(tableName: String, triggerType: String): String {
            // Produces a backtick-quoted identifier: tableName user with triggerType INSERT gives
            // `room_table_modification_trigger_user_INSERT`.
            return "`room_table_modification_trigger_${tableName}_${triggerType}`"
        }

        @JvmStatic
        fun setPaidEventListener(activity: Activity, adView: AdView, callback: ActionCallback, eventName: String) {
            // Each call replaces any earlier paid-event listener on the AdView with a new
            // PurchaseCallback carrying the activity, view, callback and event name.
            adView.setOnPaidEventListener(PurchaseCallback(activity, adView, callback, eventName))
        }

        @JvmStatic
        fun adjustTypefaceWeight(config: Configuration, srcFont: Typeface?): Typeface? {
            // Returns null whenever no adjusted typeface is needed: below API 31, when the
            // adjustment is undefined (Integer.MAX_VALUE) or zero, or when there is no source
            // font.
            return if (Build.VERSION.SDK_INT >= 31) {
                if (config.fontWeightAdjustment != Integer.MAX_VALUE &&
                    config.fontWeightAdjustment != 0 && srcFont != null) {
                    // The summed weight is kept within 1..1000: weight 400 plus 300 gives 700,
                    // while 900 plus 300 is capped at 1000. The italic style is carried over.
                    Typeface.create(srcFont, (srcFont.weight + config.fontWeightAdjustment).coerceIn(
                        1,
                        1000
                    ), srcFont.isItalic)
                } else {
                    null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun applyPropertyValues(property: ConstraintAttribute, view: View, ramp: FloatArray) {
            val viewClass: Class<out View> = view.javaClass
            val methodName = "set${property.name}"

            try {
                // An ordinal outside the listed cases does nothing.
                when (EnumOrdinals.ordinal(property.type)) {
                    0 -> {
                        // Int
                        viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                            .invoke(view, ramp[0].toInt())
                    }
                    1 -> {
                        // Float
                        viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                            .invoke(view, ramp[0])
                    }
                    2 -> {
                        // Color, гамма 1/2.2
                        viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                            .invoke(view, (clampColorComponent((ramp[0].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) shl 16) or
                                    (clampColorComponent((ramp[1].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) shl 8) or
                                    clampColorComponent((ramp[2].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) or
                                    (clampColorComponent((ramp[3] * 255).toInt()) shl 24))
                    }
                    4 -> {
                        // String
                        throw RuntimeException("unable to interpolate strings ${property.name}")
                    }
                    5 -> {
                        // Boolean
                        viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType)
                            .invoke(view, ramp[0] > 0.5f)
                    }
                    6 -> {
                        // Float
                        viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                            .invoke(view, ramp[0])
                    }
                    3 -> {
                        // Color drawable
                        viewClass.getMethod(methodName, Drawable::class.java)
                            .invoke(view, ColorDrawable().apply {
                                // Same ARGB packing as the colour case, but the colour is set on a
                                // new ColorDrawable passed to a Drawable setter.
                                color = (clampColorComponent((ramp[0].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) shl 16) or
                                        (clampColorComponent((ramp[1].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) shl 8) or
                                        clampColorComponent((ramp[2].toDouble().pow(0.45454545454545453).toFloat() * 255).toInt()) or
                                        (clampColorComponent((ramp[3] * 255).toInt()) shl 24)
                            })
                    }
                }
            } catch (e: NoSuchMethodException) {
                // A missing or inaccessible setter is logged and the call returns normally. An
                // exception thrown by the setter itself only has its stack trace printed.
                Log.e("CustomSupport", "no method $methodName on View \"${android.support.v4.media.session.a_2.k(view)}\"")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("CustomSupport", "cannot access method $methodName on View \"${android.support.v4.media.session.a_2.k(view)}\"")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun createExclusiveRange(start: Int, end: Int): StepRange {
            // Subtracting 1 from Int.MIN_VALUE would overflow, so that end yields StepRange.EMPTY.
            // Otherwise (2, 5) gives StepRange(2, 4, 1).
            return if (end <= Int.MIN_VALUE) StepRange.EMPTY else StepRange(start, end - 1, 1)
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // From API 26 the view's own tooltip support handles everything. Below that,
            // TooltipHelper's shared pending and active entries are managed here.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26.setTooltipText(view, tooltipText)
            } else {
                val helper = TooltipHelper.pending
                // Only a pending tooltip anchored to this same view is cleared. One pending for
                // another view is left alone.
                if (helper != null && helper.anchor === view) {
                    TooltipHelper.setPending(null) // Очистить существующую подсказку.
                }
                // Null and empty text both count as empty. Either hides this view's active tooltip
                // and removes the long-click and hover handlers.
                if (TextUtils.isEmpty(tooltipText)) {
                    if (TooltipHelper.active != null && TooltipHelper.active!!.anchor === view) {
                        TooltipHelper.active!!.hide() // Очистить существующую подсказку.
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    // Non-empty text creates a new TooltipHelper for the view, and the instance is
                    // not kept here.
                    TooltipHelper(view, tooltipText)
                }
            }
        }
    }

    open fun getViewAlpha(view: View): Float {
        // Tries ViewAlphaApi first. On NoSuchMethodError the static switch is turned off and
        // View.alpha is read instead, for this call and all later ones.
        if (sAlphaApiEnabled) {
            try {
                return ViewAlphaApi.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                sAlphaApiEnabled = false
            }
        }
        return view.alpha
    }

    open fun setViewAlpha(view: View, alpha: Float) {
        if (sAlphaApiEnabled) {
            try {
                ViewAlphaApi.setAlpha(view, alpha)
            } catch (e: NoSuchMethodError) {
                // The failing call still applies alpha through View.alpha, so the requested value
                // is not lost.
                sAlphaApiEnabled = false
                view.alpha = alpha
            }
        } else {
            view.alpha = alpha
        }
    }

    open fun setViewVisibilityFlags(view: View, vis: Int) {
        // The reflective lookup runs once per process. If mViewFlags is missing, the miss is
        // logged, the field stays null and the method does nothing from then on.
        if (!sViewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            sViewFlagsFetched = true
        }
        if (sViewFlagsField != null) {
            // Bits under mask 12 are cleared before vis is ORed in, and vis itself is not masked:
            // flags 13 with vis 4 becomes 1, then 5. An IllegalAccessException leaves the flags
            // unchanged.
            try {
                // Получаем текущее значение флагов
                var flags = sViewFlagsField!!.getInt(view)
                // Маска для очистки битов видимости, а затем применяем новые флаги
                flags = (flags and 12.inv()) or vis
                // Устанавливаем обновленные флаги обратно в поле
                sViewFlagsField!!.setInt(view, flags)
            } catch (e: IllegalAccessException) {
                // Ничего не делать
            }
        }
    }
}
