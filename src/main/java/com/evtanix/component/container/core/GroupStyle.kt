package com.evtanix.component.container.core

open class GroupStyle() : CellStyle() {

    var verticalGap: Int = 0

    var horizontalGap: Int = 0

    var itemWidth: Int = 0
    var itemHeight: Int = 0

    var enabled: Boolean = true

    /**
     * A group lays out in one column unless set otherwise.
     */
    var columnCount: Int = 1

    /**
     * NaN marks a radius as unset, so it stays distinct from an explicit 0.
     */
    var radiusTopLeft = Float.NaN
    var radiusTopRight = Float.NaN
    var radiusBottomRight = Float.NaN
    var radiusBottomLeft = Float.NaN

    var borderWidth = Float.NaN
    var dividerWidth = Float.NaN

    /**
     * Gives all four corners the same radius.
     */
    fun setRadius(radius: Float) {
        radiusTopLeft = radius
        radiusTopRight = radius
        radiusBottomRight = radius
        radiusBottomLeft = radius
    }
}
