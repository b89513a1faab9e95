package com.evtanix.android.imageloader.core

/**
 * Small checks shared by the loaders.
 */
object Util {
    /** A target size is usable when both sides are positive. */
    @JvmStatic
    fun isValidSize(width: Int, height: Int): Boolean = width > 0 && height > 0
}
