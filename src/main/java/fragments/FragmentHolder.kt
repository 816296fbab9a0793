package fragments

import androidx.fragment.app.Fragment

/**
 * A calendar view made of pages (days, weeks, months) that the toolbar can bring back to today and
 * print.
 */
abstract class FragmentHolder : Fragment() {
    abstract fun goToToday()

    /** Prints the page shown; a view with nothing to print does nothing. */
    open fun printView() {}
}
