package colors

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * The colour of a colour resource.
 */
fun resolveColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
