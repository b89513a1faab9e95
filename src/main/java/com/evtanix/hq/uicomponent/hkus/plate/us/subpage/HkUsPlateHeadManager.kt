/*
 * Supplies column headers for a sector list in four periods, keyed 0 to 3. Each period has a name
 * array and an id array that are parallel and index-aligned. getHeaderList builds SocketHead lists
 * from those arrays the first time a period is requested. It then keeps them in headMap until
 * clearHeadData is called. getColumnIdByIndex reads ids straight from the arrays and skips the
 * cache. isServerSortId and getDisableSortId expose fixed id sets for callers that make sorting
 * decisions.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage

import android.util.SparseArray

import com.evtanix.hq.uicomponent.hkus.plate.us.subpage.model.BaseHead
import com.evtanix.hq.uicomponent.hkus.plate.us.subpage.model.SocketHead

public object HkUsPlateHeadManager {
    /**
     * Equals the id at index 0 of every period's id array.
     */
    public const val HQ_NAME: Int = 55

    /**
     * Equals the id at index 2 of every period's id array, and it is also listed in disableSortId.
     */
    public const val HQ_LINGZHANGGU: Int = 35284

    private const val NAME_FIVE_DAY_SECTOR_RANK: String = "5日涨幅排名"

    private const val NAME_ONE_MONTH_SECTOR_RANK: String = "1月涨幅排名"

    private const val NAME_THREE_MONTH_SECTOR_RANK: String = "3月涨幅排名"

    private const val NAME_ADVANCE_STOCK_CODE: String = "领涨股股票代码"

    private const val NAME_ADVANCE_MARKET_ID: String = "领涨股市场Id"

    /**
     * These ids sit at indices 2 and 3 in every period's id array.
     */
    private val disableSortId: IntArray = intArrayOf(35286, 35284)

    /**
     * These ids line up with the three rank names in each period's list: indices 14 to 16 for
     * today, and 9 to 11 for the other periods.
     */
    private val serverSortIdArray: IntArray = intArrayOf(38881, 38883, 38884)

    /**
     * Has 21 entries and must keep the same length and order as headIdToday. createHeadList throws
     * if the lengths differ.
     */
    private val headNameToday: Array<String> = arrayOf<String>(
        "板块名称",
        "涨幅",
        "领涨股",
        "领涨股涨幅",
        "涨速",
        "涨家数",
        "跌家数",
        "5日涨幅",
        "10日涨幅",
        "近1月涨幅",
        "近3月涨幅",
        "最新",
        "换手",
        "金额",
        NAME_FIVE_DAY_SECTOR_RANK,
        NAME_ONE_MONTH_SECTOR_RANK,
        NAME_THREE_MONTH_SECTOR_RANK,
        "股票代码",
        "市场Id",
        NAME_ADVANCE_STOCK_CODE,
        NAME_ADVANCE_MARKET_ID
    )

    /**
     * The element type is nullable, but a null entry makes createHeadList throw through its !!
     * check.
     */
    private val headIdToday: Array<Int?> = arrayOf<Int?>(
        55,
        34313,
        35284,
        35286,
        48,
        38,
        39,
        34376,
        34377,
        34849,
        34850,
        10,
        34386,
        19,
        38881,
        38883,
        38884,
        4,
        34338,
        275,
        36258
    )

    /**
     * Has 16 entries, index-aligned with headIdFiveDay.
     */
    private val headNameFiveDay: Array<String> = arrayOf<String>(
        "板块名称",
        "5日涨幅",
        "领涨股",
        "领涨股5日涨幅",
        "涨幅",
        "10日涨幅",
        "近1月涨幅",
        "近3月涨幅",
        "最新",
        NAME_FIVE_DAY_SECTOR_RANK,
        NAME_ONE_MONTH_SECTOR_RANK,
        NAME_THREE_MONTH_SECTOR_RANK,
        "股票代码",
        "市场Id",
        NAME_ADVANCE_STOCK_CODE,
        NAME_ADVANCE_MARKET_ID
    )

    private val headIdFiveDay: Array<Int?> = arrayOf<Int?>(
        55,
        34376,
        35284,
        35286,
        34313,
        34377,
        34849,
        34850,
        10,
        38881,
        38883,
        38884,
        4,
        34338,
        275,
        36258
    )

    /**
     * Has 16 entries, index-aligned with headIdOneMonth.
     */
    private val headNameOneMonth: Array<String> = arrayOf<String>(
        "板块名称",
        "近1月涨幅",
        "领涨股",
        "领涨股1月涨幅",
        "涨幅",
        "5日涨幅",
        "10日涨幅",
        "近3月涨幅",
        "最新",
        NAME_FIVE_DAY_SECTOR_RANK,
        NAME_ONE_MONTH_SECTOR_RANK,
        NAME_THREE_MONTH_SECTOR_RANK,
        "股票代码",
        "市场Id",
        NAME_ADVANCE_STOCK_CODE,
        NAME_ADVANCE_MARKET_ID
    )

    private val headIdOneMonth: Array<Int?> = arrayOf<Int?>(
        55,
        34849,
        35284,
        35286,
        34313,
        34376,
        34377,
        34850,
        10,
        38881,
        38883,
        38884,
        4,
        34338,
        275,
        36258
    )

    /**
     * Has 16 entries, index-aligned with headIdThreeMonth.
     */
    private val headNameThreeMonth: Array<String> = arrayOf<String>(
        "板块名称",
        "近3月涨幅",
        "领涨股",
        "领涨股3月涨幅",
        "涨幅",
        "5日涨幅",
        "10日涨幅",
        "近1月涨幅",
        "最新",
        NAME_FIVE_DAY_SECTOR_RANK,
        NAME_ONE_MONTH_SECTOR_RANK,
        NAME_THREE_MONTH_SECTOR_RANK,
        "股票代码",
        "市场Id",
        NAME_ADVANCE_STOCK_CODE,
        NAME_ADVANCE_MARKET_ID
    )

    private val headIdThreeMonth: Array<Int?> = arrayOf<Int?>(
        55,
        34850,
        35284,
        35286,
        34313,
        34376,
        34377,
        34849,
        10,
        38881,
        38883,
        38884,
        4,
        34338,
        275,
        36258
    )

    /**
     * Caches lists by period. Callers receive the cached instance itself, so any change they make
     * stays visible until clearHeadData runs.
     */
    private val headMap: SparseArray<ArrayList<BaseHead>> = SparseArray()

    public fun clearHeadData() {
        headMap.clear()
    }

    private fun createHeadList(nameArray: Array<String>, idArray: Array<Int?>): ArrayList<BaseHead> {
        // Equal lengths keep idArray[i] in range for every name.
        if (nameArray.size != idArray.size) {
            throw RuntimeException("hk us ban kuai head illegal parameter.")
        }

        val headList = ArrayList<BaseHead>()

        var i = 0
        for (headName: String in nameArray) {
            val head = SocketHead()
            head.setmName(headName)
            // Throws NullPointerException if an id entry is null.
            head.setMobileId(idArray[i]!!)
            headList.add(head)
            i++
        }
        return headList
    }

    /**
     * Returns null for a null or unknown period, or for an out-of-range index. For example, period
     * 1 with index 1 gives 34376, while period 1 with index 16 gives null because that array holds
     * 16 entries. Period 0 with index 16 gives 38884.
     */
    public fun getColumnIdByIndex(period: Int?, index: Int): Int? {
        var headId: Array<Int?>? = null

        if (period != null) {
            when (period) {
                0 -> headId = headIdToday
                1 -> headId = headIdFiveDay
                2 -> headId = headIdOneMonth
                3 -> headId = headIdThreeMonth
            }
        }
        if (headId != null) {
            if (index >= 0 && index < headId.size) {
                return headId[index]
            }
        }
        return null
    }

    /**
     * Repeated calls for the same period return the same list instance. A period outside 0 to 3
     * returns null and caches nothing.
     */
    public fun getHeaderList(period: Int): ArrayList<BaseHead>? {
        var headList: ArrayList<BaseHead>?

        headList = headMap.get(period)

        if (headList != null) {
            return headList
        }
        when (period) {
            0 -> headList = createHeadList(headNameToday, headIdToday)
            1 -> headList = createHeadList(headNameFiveDay, headIdFiveDay)
            2 -> headList = createHeadList(headNameOneMonth, headIdOneMonth)
            3 -> headList = createHeadList(headNameThreeMonth, headIdThreeMonth)
        }
        if (headList != null) {
            headMap.put(period, headList)
        }
        return headList
    }

    /**
     * Linear scan over the three rank ids.
     */
    public fun isServerSortId(sortId: Int): Boolean {
        return serverSortIdArray.contains(sortId)
    }

    public fun getDisableSortId(): IntArray {
        return disableSortId
    }
}
