// Stand-in for a library view holder's role (as the app names it): the view it holds.
package app.animation

import android.view.View

interface Observer {
    fun view(): View
}
