/*
 * Gives views an outline from one of two sources, fixed by the constructor. For a Chip (kind 0)
 * the chip drawable's outline is copied. For a CornersHolder it builds a rounded rectangle the
 * view's measured size, with a separate radius for each corner.
 */
package app.ui3

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.example.base_module.roundCorner.CornersHolder
import com.google.android.material.chip.Chip

class CornerOutlineProvider : ViewOutlineProvider {
    val kind: Int
    val source: Any

    constructor(holder: CornersHolder) {
        this.kind = 1
        this.source = holder
    }

    constructor(chip: Chip) {
        this.kind = 0
        this.source = chip
    }

    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> {
                val chip = source as Chip
                val drawable = chip.chipDrawable

                if (drawable != null) {
                    drawable.getOutline(outline)
                } else {
                    // With no chip drawable, the outline is made fully transparent.
                    outline.setAlpha(0.0f)
                }
            }
            else -> {
                val source = source as CornersHolder
                val path = Path()

                val rect = RectF(
                    0.0f,
                    0.0f,
                    view.measuredWidth.toFloat(),
                    view.measuredHeight.toFloat()
                )

                val topRadius = source.topLeftCornerRadius
                val topRightRadius = source.topRightCornerRadius
                val bottomRadius = source.bottomRightCornerRadius
                val bottomLeftRadius = source.bottomLeftCornerRadius
                // addRoundRect takes an x,y pair for each corner, clockwise from top-left. Equal x
                // and y values give circular corners. The rectangle uses the measured size, so
                // before measuring it is 0 by 0.
                val radii = floatArrayOf(
                    topRadius, topRadius,
                    topRightRadius, topRightRadius,
                    bottomRadius, bottomRadius,
                    bottomLeftRadius, bottomLeftRadius,
                )

                path.addRoundRect(rect, radii, Path.Direction.CW)
                path.close()

                // From API 30, setPath accepts any path. Earlier levels only offer setConvexPath.
                if (Build.VERSION.SDK_INT >= 30) {
                    outline.setPath(path)
                } else {
                    outline.setConvexPath(path)
                }
            }
        }
    }
}
