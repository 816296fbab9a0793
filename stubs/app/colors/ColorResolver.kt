// Stand-in for AndroidX ContextCompat.getColor under another name: hands on to it.
package app.colors

import android.content.Context
import androidx.core.content.ContextCompat

object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
