package com.evtanix.android.imageloader.core.data

/**
 * Corner rounding of a loaded image: a radius for all corners, or a circle crop.
 */
class RoundingParams(val radius: Float = 0f, val isCircle: Boolean = false)
