/*
 * Loads a drawable resource and tints it with one colour for a single use.
 */
package app.drawables

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/** Drawables tinted with a colour. */
object DrawableHelper {
    @JvmStatic
    fun getColoredDrawable(resources: Resources, drawableId: Int, color: Int): Drawable {
        // mutate keeps the tint from reaching other drawables that share this resource's state.
        val drawable = resources.getDrawable(drawableId, null).mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }
}
