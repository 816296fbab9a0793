package widgets

import android.widget.RemoteViews

object RemoteViewsExtensions {
    /** Tints an image view of the remote views with the colour, its alpha kept as the view's alpha. */
    @JvmStatic
    fun applyTint(views: RemoteViews, id: Int, color: Int) {
        views.setInt(id, "setColorFilter", color or (0xFF shl 24))
        views.setInt(id, "setImageAlpha", color ushr 24)
    }
}
