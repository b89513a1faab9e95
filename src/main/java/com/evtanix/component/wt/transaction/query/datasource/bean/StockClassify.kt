package com.evtanix.component.wt.transaction.query.datasource.bean

/**
 * Groups of the history-transaction filter menu. The filter reply's sub-type column (4001)
 * gives the index of a stock's group; SELECTED holds the stocks the user picked and never
 * comes from the reply.
 */
enum class StockClassify(val index: Int, val classifyName: String) {
    SELECTED(-2, "已选"),
    STOCK(0, "股票"),
    FUND(1, "基金"),
    OTHER(2, "其他");

    companion object {
        /**
         * An absent (-1) or unknown index falls into OTHER.
         */
        @JvmStatic
        fun fromIndex(index: Int): StockClassify =
            values().firstOrNull { it != SELECTED && it.index == index } ?: OTHER
    }
}
