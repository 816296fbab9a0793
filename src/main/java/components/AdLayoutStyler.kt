package components

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.MultiActionListener
import layouts.AdLayoutFactory

/** A native ad layout whose call to action MultiActionListener kind 11 styles (the app's button look). */
class AdLayoutStyler(val context: Context) {
    fun create(): ConstraintLayout = AdLayoutFactory.create(context, MultiActionListener(this, 11))
}
