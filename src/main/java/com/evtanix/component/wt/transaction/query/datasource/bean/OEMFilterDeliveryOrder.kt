/*
 * Wraps one row of a delivery-order filter query, held as a map from numeric column id to text,
 * behind the AbsDeliveryOrder properties. Getters read their column on each access. Numbers fall
 * back to NaN, or to 0 for quantities, when a column is missing or malformed. Several inherited
 * properties alias one column or return fixed NaN, 0 or empty values. Detail rows come from a
 * resource string array, which the companion parses once, on the first read of detailEntries, into
 * an ordered id list plus the shared detailDescMap.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import androidx.collection.ArrayMap
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.AbstractMap

/**
 * dataMap:
 * 2109 交易方向
 * 2208 总成本
 * 2102 证券代码
 * 2139 账户
 * 2110 成交金额
 * 2135 证券名称
 * 2166 委托价格
 * 2129 成交均价
 * 2133 剩余金额
 * 2134 净额
 * 2111 成交数量
 * 2131 手续费
 * 2106 股票市场
 * 2141 委托时间
 * 2142 合同序号
 * 2128 委托数量
 * 2103 股票名称
 */
class OEMFilterDeliveryOrder(private val dataMap: Map<Int, String>) : AbsDeliveryOrder() {
    override val orderNo: String
        get() = dataMap[2142].orEmpty()
    /**
     * Any 2109 text containing '买' maps to BUY; everything else, including a missing value, maps
     * to SELL.
     */
    override val direction: TransactionDirection
        get() = if (dataMap[2109].orEmpty().contains('买')) {
            TransactionDirection.BUY
        } else {
            TransactionDirection.SELL
        }
    override val price: Double
        get() = dataMap[2166]?.toDoubleOrNull() ?: Double.NaN
    /**
     * Unlike the getters, this is read once at construction; remark, orderSource and orderStatus
     * all return this raw text.
     */
    val directionText: String = dataMap[2109].orEmpty()
    /**
     * Starts as NaN and is only changed through the profit setter.
     */
    var ratio: Double = Double.NaN
    override val amount: Double
        get() = dataMap[2110]?.toDoubleOrNull() ?: Double.NaN
    val account: String
        get() = dataMap[2139].orEmpty()
    val totalCost: Double
        get() = dataMap[2208]?.toDoubleOrNull() ?: Double.NaN
    override val tradeVolume: Long
        get() = dataMap[2111]?.toLongOrNull() ?: 0L

    // 证券名称
    val securityName: String
        get() = dataMap[2135].orEmpty()

    // 净额
    override val netAmount: Double
        get() = dataMap[2134]?.toDoubleOrNull() ?: Double.NaN

    // 剩余金额
    val balance: Double
        get() = dataMap[2133]?.toDoubleOrNull() ?: Double.NaN

    override val stockCode: String
        get() = dataMap[2102].orEmpty()

    val market: String
        get() = dataMap[2106].orEmpty()

    override val stockName: String
        get() = dataMap[2103].orEmpty()

    val commissionAmount: Double
        get() = dataMap[2131]?.toDoubleOrNull() ?: Double.NaN

    override val tradeTime: String
        get() = dataMap[2141].orEmpty()

    override val tradePrice: Double
        get() = dataMap[2129]?.toDoubleOrNull() ?: Double.NaN

    val tradeQuantity: Long
        get() = dataMap[2128]?.toLongOrNull() ?: 0L

    /**
     * Builds a new list on each read, in config order, pairing each configured name with the row
     * value or "--"; e.g. ids [2102, 2139] on a row holding only 2102 give the code and then "--".
     */
    val detailEntries: List<Map.Entry<String, String>> get() {
        val entryList = mutableListOf<Map.Entry<String, String>>()
        detailsDataId.forEach {
            entryList.add(AbstractMap.SimpleEntry(detailDescMap[it] ?: "", dataMap[it] ?: "--"))
        }
        return entryList
    }

    /**
     * Stays empty until the first read of detailEntries has run the detailsDataId initializer that
     * fills it.
     */
    val descriptionMap: Map<Int, String> get() = detailDescMap

    override var profit: Double
        get() = ratio
        set(value) {
            ratio = value
        }

    override val shareholderAccount: String
        get() = account

    override val totalFee: Double
        get() = totalCost

    // The filter query has no trade date column.
    override val tradeDate: String
        get() = ""

    override val dealVolume: Double
        get() = tradeVolume.toDouble()

    override val createTime: Long
        get() = 0L

    override val updateTime: Long
        get() = 0L

    override val fee: Double
        get() = commissionAmount

    override val handlingFee: Double
        get() = commissionAmount

    override val commission: Double
        get() = Double.NaN

    override val tax: Double
        get() = Double.NaN

    override val transferFee: Double
        get() = Double.NaN

    override val remark: String
        get() = directionText

    override val orderSource: String
        get() = directionText

    override val orderStatus: String
        get() = directionText

    override val execTime: String
        get() = tradeTime

    override val extraFields: List<Map.Entry<String, String>>
        get() = detailEntries

    companion object {
        /**
         * Shared by all instances; if the config repeats an id, the last name wins and both detail
         * entries show it.
         */
        val detailDescMap = ArrayMap<Int, String>()
        // 配置项格式为 "id:名称"，解析出详情展示的 id 顺序并填充名称表
        private val detailsDataId by lazy(LazyThreadSafetyMode.NONE) {
            val ids = ArrayList<Int>()
            val entries = Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_deliver_order_details_data_id_name_config)
            entries.forEach { entry ->
                val sepIndex = entry.indexOf(':')
                // Entries without ':' or with a non-integer prefix such as "abc:x" are skipped;
                // only the first ':' splits, so names may contain more of them.
                if (sepIndex >= 0) {
                    entry.substring(0, sepIndex).toIntOrNull()?.also {
                        ids.add(it)
                        detailDescMap[it] = entry.substring(sepIndex + 1)
                    }
                }
            }
            ids
        }
        @JvmStatic
        fun prepare() {
        }
        @JvmStatic
        fun release() {

        }
    }
}
