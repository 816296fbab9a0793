package app.transitions

import android.view.View
import android.view.ViewGroup

/** A fragment's view fields that its container changes use: its container and its own view. */
open class TransitionHost(var mContainer: ViewGroup, var mView: View?)
