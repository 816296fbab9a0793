/*
 * Builds a reminder editing screen: it inflates the layout, checks that every required child view
 * exists, wraps them in a binding, and obtains a view model whose data is observed. It then fills
 * a vertical schedule list, a horizontal row of colour choices, and three wheel pickers for date,
 * hour and minute, and wires click listeners on the action views. onResume reapplies theme colours
 * on each return, and saveReminder starts the save work. The lateinit fields are set only in
 * onCreateView, so onResume and saveReminder depend on it having run first.
 */
package reminders

import app.ui.adapter.ColorAdapter
import app.ui.adapter.ScheduleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks2.ActionDispatcher
import com.aigestudio.wheelpicker.WheelPicker
import com.facebook.appevents.g_2
import com.google.android.gms.internal.ads.uK
import kotlinx.coroutines.launch
import app.reminder2.BaseEventFragment
import app.reminder2.ReminderClickListener
import app.reminder2.TextSettingCallback
import app.reminder2.saveReminderCoroutine
import app.core.ReminderBinding
import app.widget.TaggedDelegate
import models.ColorItem
import observers.ReminderObserver
import app.theme.ThemeColors
import app.ui4.CallUtils
import app.reminder.ReminderViewModel
import androidx.viewbinding.ViewBindings
import java.time.LocalDate

class ReminderFragment : BaseEventFragment() {

    /**
     * Assigned only after every required view lookup succeeds; reading it before onCreateView
     * returns throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReminderBinding
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var adapter: ScheduleAdapter
    lateinit var colorListAdapter: ColorAdapter
    lateinit var factory: TaggedDelegate

    /**
     * Starts as the unselected colour resource, which is also the first entry of the colour list
     * built in onCreateView.
     */
    var defaultColor: Int = R.color.un_select_color

    var todayLabel : String = "Today"
    var selectedHour : String = "0"
    var selectedMinute : String = "0"

    /**
     * One instance is made per fragment, and both onCreateView and saveReminder pass this same
     * object to observe.
     */
    private val reminderObserver = ReminderObserver(6, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the view is returned unattached and the fragment manager adds
        // it to the container.
        val v = inflater.inflate(R.layout.fragment_reminder, container, false)

        /*** 필수 뷰 찾기 및 바인딩 생성 ***/
        var missingId = 2131362064
        // The do-while(false) runs once and serves only as a break target. missingId is set before
        // each lookup, so a null result breaks out with the ID of the view that failed, and the
        // throw after the block names it.
        lookup@ do {
            ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            missingId = 2131362224
            ViewBindings.findChildViewById<ConstraintLayout>(v, missingId) ?: break@lookup
            missingId = 2131362235
            ViewBindings.findChildViewById<Button>(v, missingId) ?: break@lookup
            missingId = 2131362263
            val datePicker = ViewBindings.findChildViewById<WheelPicker>(v, missingId) ?: break@lookup
            missingId = 2131362415
            ViewBindings.findChildViewById<ImageView>(v, missingId) ?: break@lookup
            missingId = 2131362416
            val editText = ViewBindings.findChildViewById<EditText>(v, missingId) ?: break@lookup
            missingId = 2131362659
            val hourPicker = ViewBindings.findChildViewById<WheelPicker>(v, missingId) ?: break@lookup
            missingId = 2131362675
            ViewBindings.findChildViewById<ImageView>(v, missingId) ?: break@lookup
            missingId = 2131362795
            val mBAddCaller = ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            missingId = 2131362796
            val mCLAddData = ViewBindings.findChildViewById<ConstraintLayout>(v, missingId) ?: break@lookup
            missingId = 2131362799
            ViewBindings.findChildViewById<ConstraintLayout>(v, missingId) ?: break@lookup
            missingId = 2131362812
            val colorRecyclerView = ViewBindings.findChildViewById<RecyclerView>(v, missingId) ?: break@lookup
            missingId = 2131362813
            val firstActionText = ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            missingId = 2131362818
            val secondActionText = ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException
            // before the binding is built.
            val rootLayout = v as ConstraintLayout
            missingId = 2131362877
            val minutePicker = ViewBindings.findChildViewById<WheelPicker>(v, missingId) ?: break@lookup
            missingId = 2131362922
            ViewBindings.findChildViewById<RelativeLayout>(v, missingId) ?: break@lookup
            missingId = 2131362965
            ViewBindings.findChildViewById<Button>(v, missingId) ?: break@lookup
            missingId = 2131362966
            ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            missingId = 2131362967
            ViewBindings.findChildViewById<Button>(v, missingId) ?: break@lookup
            missingId = 2131362968
            ViewBindings.findChildViewById<TextView>(v, missingId) ?: break@lookup
            missingId = 2131363034
            ViewBindings.findChildViewById<RelativeLayout>(v, missingId) ?: break@lookup
            missingId = 2131363107
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(v, missingId) ?: break@lookup
            missingId = 2131363588
            val lineView = ViewBindings.findChildViewById<View>(v, missingId) ?: break@lookup

            binding = ReminderBinding(
                rootLayout, datePicker, editText, hourPicker,
                mBAddCaller, mCLAddData, colorRecyclerView, firstActionText,
                secondActionText, rootLayout, minutePicker, recyclerView, lineView
            )

            /*** 뷰 모델 생성 ***/
            factory = TaggedDelegate(requireContext(), 5)
            // Both checks fail fast with IllegalStateException when the fragment has no host
            // activity or the activity has no application.
            val hostActivity = activity
                ?: throw IllegalStateException("Can't create ViewModelProvider for detached fragment")
            val application = hostActivity.application
                ?: throw IllegalStateException(
                    "Your activity/fragment is not yet attached to " +
                            "Application. You can't request ViewModel before onCreate call."
                )
            // The factory instance is created once, so all later calls reuse the first one built
            // from this application.
            val clazz = ReminderViewModel::class.java
            // The view model is stored in this fragment's viewModelStore, so later calls within
            // the same store share one instance rather than building another.
            reminderViewModel = TaggedDelegate(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).createViewModel(clazz) as ReminderViewModel

            /*** 이벤트 로깅 ***/
            g_2.n(requireContext(), R.string.event_visit_settings)

            /*** 일정 레코드 어댑터 세팅 ***/
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Declares that the list's own size does not change with adapter content, letting
            // RecyclerView skip full relayouts on item changes.
            binding.recyclerView.setHasFixedSize(true)
            adapter = ScheduleAdapter(requireActivity(), reminderViewModel)
            binding.recyclerView.adapter = adapter

            /*** 색상 어댑터 세팅 ***/
            binding.colorRecyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.colorRecyclerView.setHasFixedSize(true)
            // Inside the lambda, this is the fragment, and a new ActionDispatcher is built for
            // each item passed back.
            colorListAdapter = ColorAdapter(requireActivity()) { ActionDispatcher(this, 26)(it) }
            binding.colorRecyclerView.adapter = colorListAdapter

            /*** 뷰 모델 옵저빙 ***/
            reminderViewModel.dao.observe(viewLifecycleOwner, reminderObserver)

            /*** 색상 리스트 세팅 ***/
            val colorList: ArrayList<ColorItem> = arrayListOf(
                ColorItem(R.color.un_select_color),
                ColorItem(R.color.select_color_01),
                ColorItem(R.color.select_color_02),
                ColorItem(R.color.select_color_03),
                ColorItem(R.color.select_color_04),
                ColorItem(R.color.select_color_05),
                ColorItem(R.color.select_color_06)
            )
            // Seven entries; the first is the unselected colour and the other six are selectable
            // colours, in this display order.
            colorListAdapter.submitList(colorList)

            /*** wheel picker 날짜 세팅 ***/
            val dateFormatter = uK.n()
            val eventDate = LocalDate.now()
            val tomorrow = uK.l(eventDate)
            val dateStringList : ArrayList<String> = arrayListOf()
            // Produces 365 labels starting at today: index 0 becomes "Today", a date equal to the
            // value returned for the start date becomes "Tomorrow", and every other date uses the
            // formatter.
            for (i in 0..364) {
                val currentDate = eventDate.plusDays(i.toLong())
                val iterationDate = currentDate.format(dateFormatter)
                when(currentDate) {
                    eventDate -> {
                        dateStringList.add("Today")
                    }
                    tomorrow -> {
                        dateStringList.add("Tomorrow")
                    }
                    else -> {
                        dateStringList.add(iterationDate)
                    }
                }
            }
            binding.datePicker.data = dateStringList
            // Each picker gets its own callback instance with a distinct integer (2 here, 0 for
            // hours, 1 for minutes).
            binding.datePicker.setOnItemSelectedListener(TextSettingCallback(this, 2))

            /*** wheel picker 24 시간 시간 세팅 ***/
            val hourStringList : ArrayList<String> = arrayListOf()
            // Produces 24 labels, "0" through "23", so a picker position equals the hour number.
            for (i in 0..23) hourStringList.add(i.toString())
            binding.hourPicker.data = hourStringList
            binding.hourPicker.setOnItemSelectedListener(TextSettingCallback(this, 0))

            /*** wheel picker 2 분 단위 시간 세팅 ***/
            val minuteStringList : ArrayList<String> = arrayListOf()
            var index = 0
            var minute = 0
            // Each pass adds 0, 2, … 58 (30 labels); reaching 60 resets the minute and counts one
            // cycle. With 24 cycles the list holds 720 labels, the same 30 values repeated, so
            // position 31 reads "2".
            while(index < 24) {
                minuteStringList.add(minute.toString())
                minute += 2
                if (minute == 60) {
                    index += 1
                    minute = 0
                }
            }
            binding.minutePicker.data = minuteStringList
            binding.minutePicker.setOnItemSelectedListener(TextSettingCallback(this, 1))

            // Initial state shows the add control and the schedule list and hides the data-entry
            // panel; the click listeners below carry integer tags 0, 1 and 2.
            binding.mBAddCaller.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.mCLAddData.visibility = View.GONE
            binding.mBAddCaller.setOnClickListener(ReminderClickListener(0, this))
            binding.firstActionText.setOnClickListener(ReminderClickListener(1, this))
            binding.secondActionText.setOnClickListener(ReminderClickListener(2, this))

            return binding.root
        } while (false)
        // Reached only through a break, after getResourceName turns the failing ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Redraws every schedule row on return, since the list may be stale after the fragment was
        // paused.
        adapter.notifyDataSetChanged()
        // Colours are read from ThemeColors on every resume rather than once at creation, so a
        // theme change made elsewhere shows up when the screen returns.
        binding.datePicker.setSelectedItemTextColor(ThemeColors.textColor(requireContext()))
        binding.hourPicker.setSelectedItemTextColor(ThemeColors.textColor(requireContext()))
        binding.minutePicker.setSelectedItemTextColor(ThemeColors.textColor(requireContext()))
        binding.mCLAddData.setBackgroundColor(ThemeColors.backgroundColor(requireContext()))
        binding.editText.setTextColor(ThemeColors.textColor(requireContext()))
        binding.contentLayout.setBackgroundColor(ThemeColors.backgroundColor(requireContext()))
    }

    fun saveReminder() {
        CallUtils.hideKeyboard(binding.editText)
        // launch returns at once, so the save runs asynchronously on CallUtils.scope while this
        // method continues.
        CallUtils.scope.launch { saveReminderCoroutine(this@ReminderFragment) }
        // This runs right after launching, without waiting for the save coroutine to finish, and
        // reuses the same observer and viewLifecycleOwner as onCreateView.
        reminderViewModel.dao.observe(viewLifecycleOwner, reminderObserver)
    }
}
