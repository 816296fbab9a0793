// Stand-in for Material's Chip as CheckedChangeListener's last kind reads it: the chip's own
// checked-change listener (k), which the real Chip keeps private.
package chip

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

open class Chip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.chip.Chip(context, attrs) {
    @JvmField
    var k: CompoundButton.OnCheckedChangeListener? = null
}
