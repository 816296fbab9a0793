package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of two card layouts: the quote page of the call-end screen (root, container, the two
 * cards, image and text) and the call popup's card (icons and three texts).
 */
class QuoteBinding {
    val root: View
    val card: CardView
    lateinit var container: ConstraintLayout
    lateinit var cardBackground: CardView
    lateinit var image: ImageView
    lateinit var text: TextView
    var imgIcon: ImageView? = null
    var imgDismiss: ImageView? = null
    var subtitleText: TextView? = null
    var titleText: TextView? = null
    var footerText: TextView? = null

    /** The popup card's dismiss image. */
    val imageView: ImageView? get() = imgDismiss

    constructor(root: ConstraintLayout, container: ConstraintLayout, card: CardView, image: ImageView, text: TextView, cardBackground: CardView) {
        this.root = root
        this.container = container
        this.cardBackground = cardBackground
        this.image = image
        this.text = text
        this.card = card
    }

    constructor(root: CardView, imgIcon: ImageView, imgDismiss: ImageView, card: CardView, subtitleText: TextView, titleText: TextView, footerText: TextView) {
        this.root = root
        this.imgIcon = imgIcon
        this.imgDismiss = imgDismiss
        this.card = card
        this.subtitleText = subtitleText
        this.titleText = titleText
        this.footerText = footerText
    }
}
