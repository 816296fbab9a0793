// Stand-in for a library progress drawable started by a posted task (app.io.TaskRunnable kind 13).
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class LoadingDrawable : Drawable() {
    var active = false
    private val paint = Paint()

    fun setRunning(running: Boolean) {
        active = running
    }

    override fun draw(canvas: Canvas) {
        if (active) canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
