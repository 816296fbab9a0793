/*
 * Draws a drawable resource, recoloured, into a bitmap that remote views can carry.
 */
package widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat

object ResourcesExtensions {
    /** The drawable drawn in the colour, as a bitmap for remote views. */
    @JvmStatic
    fun getColoredBitmap(res: Resources, drawableId: Int, color: Int): Bitmap {
        // mutate keeps the colour filter off other users of the same cached drawable.
        val drawable = ResourcesCompat.getDrawable(res, drawableId, null)!!.mutate()
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // A drawable with no intrinsic size reports -1, and it still gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
