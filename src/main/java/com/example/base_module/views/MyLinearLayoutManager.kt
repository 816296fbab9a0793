package com.example.base_module.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The app's list layout manager: P0 is LinearLayoutManager.findFirstVisibleItemPosition under its
 * obfuscated name.
 */
open class MyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    fun P0(): Int = findFirstVisibleItemPosition()
}
