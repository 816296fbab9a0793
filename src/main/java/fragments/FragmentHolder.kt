package fragments

import androidx.fragment.app.Fragment

/** A calendar view made of pages (days, weeks, months) that the toolbar can bring back to today. */
abstract class FragmentHolder : Fragment() {
    abstract fun goToToday()
}
