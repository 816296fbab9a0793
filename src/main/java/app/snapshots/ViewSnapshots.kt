package app.snapshots

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** A laid-out view drawn into a bitmap of its size; null while it has no size. */
object ViewSnapshots {
    @JvmStatic
    fun captureView(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
