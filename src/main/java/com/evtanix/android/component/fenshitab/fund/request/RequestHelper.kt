/*
 * Gathers the type codes, tab keys and column id lists for fund tab requests, along with the
 * helpers that select them from a channel type and a business type. It also provides an extension
 * that opens the stock list for a list of fund beans. The selection helpers are pure lookups:
 * unmatched inputs fall back to INVALID_CODE, an empty string or an empty array rather than
 * throwing.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.FundTabBrieflyAdapter
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean
import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 资金板块模块的type code
 */
const val SECTOR_BUSINESS_TYPE = 1

/**
 * 资金指数模块的type code
 */
const val INDEX_BUSINESS_TYPE = 10

const val SECTOR_TAB_KEY = "sector_3_0"


const val INDEX_TAB_KEY = "zzgz"

/**
 * 板块简略列表请求的数据列id
 */
val SECTOR_BRIEF_COLUMNS = intArrayOf(
    55,
    4,
    34338,
    33001,
    19,
    33004,
    34393
)

/**
 * 板块完整列表请求的数据列id
 */
val SECTOR_FULL_COLUMNS = intArrayOf(
    55,
    4,
    34338,
    33001,
    19,
    33004,
    10,
    36163,
    33004,
    34376,
    3252,
    33002,
    33003,
    35281,
    34393
)

/**
 * 指数简略列表请求的数据列id
 */
val INDEX_BRIEF_COLUMNS = intArrayOf(
    55,
    4,
    34338,
    33001,
    19,
    33004,
    34393
)

/**
 * 指数完整列表请求的数据列id
 */
val INDEX_FULL_COLUMNS = intArrayOf(
    55,
    4,
    34338,
    33001,
    19,
    33004,
    10,
    36163,
    34376,
    3252,
    33002,
    33003,
    35281,
    34393
)

/*
 * 资金模块的无效code
 * */
const val INVALID_CODE = -1


/**
 * Extension on a nullable list; it does nothing for null or empty input. Otherwise it copies each
 * bean's name, code and market into EQBasicStockInfo in list order and lets the adapter open the
 * list at pos.
 */
fun List<AbsFundTabFundBean>?.openBeanStockList(pos: Int) {
    if (isNullOrEmpty()) {
        return
    }

    // Presized to the bean count, since exactly one entry is added per bean.
    val stockList = ArrayList<EQBasicStockInfo>(this.size)
    this.forEach {
        stockList.add(EQBasicStockInfo(it.stockName, it.stockCode, it.stockMarket))
    }

    FundTabBrieflyAdapter.jumpToStockList(stockList, pos)
}

/**
 * 获取不同模块的type code
 */
fun getInnerTypeCode(fundChannelType: Int, fundTabBusinessType : Int): Int {
    // Only channel type 2 can give a valid code: (2, 1) gives 1 and (2, 2) gives 10, while (1, 1)
    // or (2, 3) gives -1.
    return when(fundChannelType) {
        2 -> {
            when(fundTabBusinessType) {
                1 -> SECTOR_BUSINESS_TYPE
                2 -> INDEX_BUSINESS_TYPE
                else -> INVALID_CODE
            }
        }
        else -> {
            INVALID_CODE
        }
    }
}

/**
 * Unknown business types give an empty key.
 */
fun getBusinessKey(fundTabBusinessType : Int) : String{
    return when(fundTabBusinessType) {
        1 ->  SECTOR_TAB_KEY
        2 ->  INDEX_TAB_KEY
        else -> ""
    }
}

/**
 * Only channel type 1 yields columns, for example (1, 2, false) gives INDEX_FULL_COLUMNS, while
 * (1, 3, true) or (2, 1, true) gives an empty array.
 */
fun getColumnIds(fundChannelType: Int, fundTabBusinessType : Int, isBriefly: Boolean) : IntArray{
    return when(fundChannelType) {
        1 -> {
            when(fundTabBusinessType) {
                1 -> {
                    if (isBriefly) {
                        SECTOR_BRIEF_COLUMNS
                    } else {
                        SECTOR_FULL_COLUMNS
                    }
                }
                2 -> {
                    if (isBriefly) {
                        INDEX_BRIEF_COLUMNS
                    } else {
                        INDEX_FULL_COLUMNS
                    }
                }
                else -> IntArray(0)
            }
        }
        else -> intArrayOf()
    }
}
