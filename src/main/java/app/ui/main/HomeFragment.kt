package app.ui.main

import androidx.fragment.app.Fragment

/** A page of the main screen; a tap on its action hands on to MainActivity.onFragmentAction (ViewClickListener kind 13). */
open class HomeFragment : Fragment()
