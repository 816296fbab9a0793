package app.images

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** An image view waiting for a loaded picture; its callbacks go through requestManager. */
class ImageViewTarget(@JvmField val view: ImageView, @JvmField val requestManager: Any) {
    @JvmField var pending: Drawable? = null
}
