/*
 * A style holding a fixed item width and height. NaN, the default, leaves that dimension unchanged
 * when items are bound.
 */
package com.evtanix.component.container.impl.container.cell

import com.evtanix.component.container.core.GroupStyle

class LinearScrollGroupCellStyle : GroupStyle() {
    private var width = Float.NaN
    private var height = Float.NaN

    fun setHeight(height: Float) {
        this.height = height
    }

    fun setWidth(width: Float) {
        this.width = width
    }

    fun getHeight() = height

    fun getWidth() = width
}
