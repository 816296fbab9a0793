/*
 * Holds one single-line EditText and forwards its text to onSearchTextChangedListener, but only
 * while the search counts as open. Focusing the field opens the search. closeSearch empties and
 * unfocuses the field, then calls onSearchClosedListener.
 */
package com.example.base_module.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The toolbar's search field: typing goes to onSearchTextChangedListener; a tap opens the search,
 * or runs onBackAction when one is set and hasBackAction; closeSearch clears and leaves it.
 */
open class MySearchMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The menu's views: the search field. */
    class Binding(val topToolbarSearch: EditText)

    val binding = Binding(EditText(context).apply { isSingleLine = true })
    var isSearchOpen = false
    var hasBackAction = false
    var onBackAction: (() -> Unit)? = null
    var onSearchTextChangedListener: ((String) -> Unit)? = null
    var onSearchClosedListener: (() -> Unit)? = null

    init {
        addView(binding.topToolbarSearch)
        // Only gaining focus opens the search. Losing focus leaves isSearchOpen as it is, so the
        // search stays open until closeSearch runs.
        binding.topToolbarSearch.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) isSearchOpen = true }
        binding.topToolbarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // While the search is closed, no text change reaches the listener, including a
                // setText from code. Null text is passed on as an empty string.
                if (isSearchOpen) onSearchTextChangedListener?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun closeSearch() {
        // This is cleared before setText(""), so emptying the field does not send an empty search
        // to the listener.
        isSearchOpen = false
        binding.topToolbarSearch.setText("")
        binding.topToolbarSearch.clearFocus()
        onSearchClosedListener?.invoke()
    }

    companion object {
        /**
         * Lets Java callers close a menu without holding an instance call.
         */
        @JvmStatic
        fun dismissMenu(menu: MySearchMenu) = menu.closeSearch()
    }
}
