/*
 * Names the two horizontal sides, left or right, for a floating icon.
 */
package com.evtanix.logaly.visualization.function

/**
 * 浮动图标方向
 */
enum class FloatDirection {
    LEFT,
    RIGHT
}
