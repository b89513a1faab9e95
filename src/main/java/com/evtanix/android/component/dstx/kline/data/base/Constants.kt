/*
 * Log tag that DstxSourceNet passes to Logger for its request logging.
 */
package com.evtanix.android.component.dstx.kline.data.base

internal object Constants {
    const val TAG = "DstxRepository"
}
