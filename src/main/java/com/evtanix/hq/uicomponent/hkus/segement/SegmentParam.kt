/*
 * Plain mutable holder for segment control settings: item mode and size, divider, slider color and
 * corner, normal and selected text styling, corner and padding.
 */
package com.evtanix.hq.uicomponent.hkus.segement

import android.graphics.Color

class SegmentParam {
    @HkUsTabSegment.Companion.Model
    var itemModel: Int = 1
    var itemWidth = 0
    var itemHeight = 0
    var dividerWidth = 0
    var dividerHeight = 0
    var dividerColor = 0
    var sliderColor = 0
    var selectTextColor = Color.BLACK
    var normalTextColor = Color.BLACK
    var normalTextSize = 0f
    var selectTextSize = 0f
    var corner = 0f
    var sliderCorner = 0f
    var paddingLeft = 0
    var paddingRight = 0
    var paddingTop = 0
    var paddingBottom = 0


}
