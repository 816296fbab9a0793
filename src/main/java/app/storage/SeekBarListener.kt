/*
 * Passes every progress change, whether from the user or from code, to the lambda; touch start and
 * stop do nothing.
 */
package app.storage

import android.widget.SeekBar

class SeekBarListener(val listener: (progress: Int) -> Unit) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        listener.invoke(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
