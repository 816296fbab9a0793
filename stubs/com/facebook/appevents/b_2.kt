// Stand-in for the Facebook SDK's app events as the app names them (nothing is sent): b_2 is the
// access token / app id pair events are grouped by, e_2 an event, q_2 the persisted events per
// pair (b), r_2 the events of one pair waiting to be flushed (a adds one, c counts them), m_2.j
// the anonymous device id, kept in the SDK's preferences; m_2 also holds two app helpers filed
// under it (o, the colour swatch; i, the emoji font config).
package com.facebook.appevents

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.emoji.FontMetadataLoader
import com.facebook.internal.f_2
import java.util.UUID

data class b_2(val accessTokenString: String?, val applicationId: String)

class e_2(val name: String)

class q_2 {
    @JvmField val b: HashMap<b_2, MutableList<e_2>> = HashMap()
}

class r_2(val attributionIdentifiers: f_2.Ids, val anonymousAppDeviceGUID: String) {
    private val events = ArrayList<e_2>()

    @Synchronized
    fun a(event: e_2) {
        events.add(event)
    }

    @Synchronized
    fun c(): Int = events.size
}

object m_2 {
    /** The anonymous id of this install, made and stored on first use. */
    @JvmStatic
    fun j(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        return prefs.getString("anonymousAppDeviceGUID", null)
            ?: ("XZ" + UUID.randomUUID()).also { prefs.edit().putString("anonymousAppDeviceGUID", it).apply() }
    }

    /**
     * The app's colour swatch: the view filled as a circle of fillColor, ringed when the fill is the
     * background's colour so that it still shows.
     */
    @JvmStatic
    fun o(view: ImageView, fillColor: Int, backgroundColor: Int) {
        val swatch = GradientDrawable()
        swatch.shape = GradientDrawable.OVAL
        swatch.setColor(fillColor)
        if (fillColor == backgroundColor) {
            val luminance = (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(backgroundColor)) / 255
            swatch.setStroke(2, if (luminance > 0.5) Color.DKGRAY else Color.LTGRAY)
        }
        view.background = swatch
    }

    /**
     * The emoji font config of this device (emoji2's DefaultEmojiCompatConfig): null when no font
     * provider is installed.
     */
    @JvmStatic
    fun i(context: Context): EmojiFontConfig? =
        if (DefaultEmojiCompatConfig.create(context) == null) null else EmojiFontConfig(FontMetadataLoader(context))

    /** The app events to send for one event: the event alone. */
    @JvmStatic
    fun k(event: e_2): List<e_2> = listOf(event)

    /** A font config; [b] its metadata loader. */
    class EmojiFontConfig(@JvmField val b: Any)
}
