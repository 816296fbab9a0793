package app.crash

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

/** The crash screen's views (layout error_activity): close, more, restart and its image. */
class ErrorActivityBinding(
    val root: LinearLayout,
    val btnClose: AppCompatButton,
    val btnErrorMore: AppCompatButton,
    val btnRestartApp: AppCompatButton,
    val imageView2: AppCompatImageView,
)
