/*
 * Sets a key's height from a dimension resource scaled by factor and rounded, e.g. 40 px times 1.5
 * gives 60.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import kotlin.math.roundToInt

/**
 * 高度样式
 * @property dimenResId Int 高度的资源
 * @property factor Float 高度的放大系数
 */
class HeightBehavior(
    private val dimenResId: Int,
    private val factor: Float = 1f
) : IBehavior {

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        keyView.layoutParams.height = (factor * keyView.resources.getDimension(dimenResId)).roundToInt()
        // Assigning layoutParams back to the view makes it request a new layout, so the changed
        // height takes effect.
        keyView.layoutParams = keyView.layoutParams
    }
}
