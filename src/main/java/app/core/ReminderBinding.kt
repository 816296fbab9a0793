package app.core

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker

/**
 * Views of the call-reminder page (fragment_reminder).
 */
class ReminderBinding(
    val root: ConstraintLayout,
    val datePicker: WheelPicker,
    val editText: EditText,
    val hourPicker: WheelPicker,
    val mBAddCaller: TextView,
    val mCLAddData: ConstraintLayout,
    val colorRecyclerView: RecyclerView,
    val firstActionText: TextView,
    val secondActionText: TextView,
    val contentLayout: ConstraintLayout,
    val minutePicker: WheelPicker,
    val recyclerView: RecyclerView,
    val lineView: View,
)
