package app.consent

import androidx.fragment.app.Fragment
import app.core.MultiModeHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

/*
 * Members ConsentHolder reads under obfuscated names: ApiException's status (b) and its code (b),
 * a fragment's requireContext (U), and the events list's recycler view in its binding's slots.
 */

internal val ApiException.b: Status get() = status

internal val Status.b: Int get() = statusCode

internal fun Fragment.U() = requireContext()

internal val MultiModeHolder.recyclerView: Any? get() = quaternary
