package app.databinding

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of one colour swatch: the card that shows the colour and the selection marker.
 */
class LayoutColorItemBinding(val root: ConstraintLayout, val secondary: CardView, val mIVColor: ImageView, val kind: Int)
