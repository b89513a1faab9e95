package com.evtanix.android.imageloader.core.data

/**
 * How the loaded image is fitted into its target size.
 */
enum class ScaleType {
    FIT_CENTER,
    CENTER_CROP
}
