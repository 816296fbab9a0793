package com.selrabex.common.utilities.appredirector.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view of the app-redirector dialogs (update dialog title and description).
 */
open class AppRedirectorCustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
