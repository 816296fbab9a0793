package app.calendar.events

import androidx.fragment.app.Fragment

/** A calendar view shown in MainActivity's holder; viewType is the view it stands for. */
abstract class BaseFragment : Fragment() {
    abstract val viewType: Int
}
