// Stand-in for the WheelPicker view library (not served): shows the selected entry of its data,
// a tap moves to the next entry and reports it to the listener.
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.picker.ValueCallback

class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var listener: ValueCallback? = null
    private var position = 0

    var data: List<*> = emptyList<Any>()
        set(value) {
            field = value
            position = 0
            text = value.firstOrNull()?.toString() ?: ""
        }

    init {
        setOnClickListener {
            if (data.isNotEmpty()) {
                position = (position + 1) % data.size
                text = data[position].toString()
                listener?.onValue(data[position]!!)
            }
        }
    }

    fun setOnItemSelectedListener(listener: ValueCallback) {
        this.listener = listener
    }

    fun setSelectedItemTextColor(color: Int) {
        setTextColor(color)
    }
}
