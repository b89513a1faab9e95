/*
 * Gson model for a chart data item, plus setting-mode and action constants and array helpers that
 * work on the casPosition value alone. sortByCasPosition orders items, filterNotNull strips null
 * slots, and filterRising keeps only items past a given position.
 */
package com.evtanix.android.component.yidong.dpbidyd.model

import com.google.gson.annotations.SerializedName
import java.util.Arrays

class BidChartDataBean {
    @SerializedName("action")
    var action: String? = null

    @SerializedName("rise_fall")
    var riseFallCounts: IntArray? = null

    @SerializedName("zhangfu_range")
    var zhangfuRange: IntArray? = null

    @SerializedName("bidding_direction")
    var biddingDirection: Float? = null

    @SerializedName("rise_percent")
    var risePercent: Float? = null

    @SerializedName("cas_position")
    var casPosition: Float? = null

    companion object {
        /**
         * Setting modes read by TimeDetector.detect, which has branches for MODE_ZERO, MODE_ONE
         * and MODE_TWO only.
         */
        const val MODE_ZERO: Int = 0

        const val MODE_ONE: Int = 1

        const val MODE_TWO: Int = 2

        const val MODE_THREE: Int = 3

        const val ACTION_CLEAR: String = "clear"
        const val ACTION_ADD: String = "add"
        const val ACTION_CHANGE: String = "change"

        /**
         * Sorts in place by ascending casPosition. A null entry or null casPosition is placed
         * before all beans that have a casPosition, so the last bean keeps the largest position.
         */
        fun sortByCasPosition(data: Array<BidChartDataBean?>) {
            // Arrays.sort on objects is stable, so beans with equal positions, and all beans
            // without one, keep their input order.
            Arrays.sort(data) { obj1: BidChartDataBean?, obj2: BidChartDataBean?->
                if (obj1 != null && obj1.casPosition != null && obj2 != null && obj2.casPosition != null) {
                    if (obj1.casPosition!! < obj2.casPosition!!) {
                        -1
                    } else if (obj1.casPosition!! > obj2.casPosition!!) {
                        1
                    } else {
                        0
                    }
                } else if (obj1 != null && obj1.casPosition != null) {
                    1
                } else if (obj2 != null && obj2.casPosition != null) {
                    -1
                } else {
                    0
                }
            }
        }

        /**
         * Returns null for null input and an empty array when every slot is null. Non-null beans
         * keep their order.
         */
        fun filterNotNull(data: Array<BidChartDataBean?>?): Array<BidChartDataBean>? {
            if (data != null) {
                val filter = data.filterNotNull()
                return filter.toTypedArray()
            } else {
                return null
            }
        }

        /**
         * Keeps, in input order, beans whose casPosition is strictly greater than lastPosition,
         * and drops beans without a position. Example: with lastPosition 0.5, positions 0.4, 0.5
         * and 0.7 keep only 0.7.
         */
        fun filterRising(addData: List<BidChartDataBean>, lastPosition: Float): List<BidChartDataBean> {
            val filterData = ArrayList<BidChartDataBean>()
            for (bean in addData) {
                val casPosition = bean.casPosition
                if (casPosition != null && casPosition - lastPosition > 0) {
                    filterData.add(bean)
                }
            }
            return filterData
        }
    }
}
