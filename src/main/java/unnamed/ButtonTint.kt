/*
 * The same tint colour applies in every state, checked or not.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.CompoundButton

/** Tints the button drawable (the radio circle or check box) with [color]. */
fun CompoundButton.setButtonTint(color: Int) {
    buttonTintList = ColorStateList.valueOf(color)
}
