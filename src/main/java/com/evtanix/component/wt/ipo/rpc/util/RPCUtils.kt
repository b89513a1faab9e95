/*
 * Stateless helpers for the IPO purchase flow. They pick a shareholder account from the auth
 * service, map a purchase's stock type to a market, check a Shanghai code against a resource list
 * of prefixes, and name sub-market codes. The prefix check reads IPORuntimeData.application, which
 * AppLikeIPO.onCreate sets.
 */
package com.evtanix.component.wt.ipo.rpc.util

import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.StockType
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.plat.android.R
import stock.tag.StockEnum

object RPCUtils {
    /**
     * 根据资金账号和市场查询股东账号，优先返回主股东账号
     * 如果没有主股东账号，则返回第一个
     */
    fun findMainShareHolderAccount(
        authService: IWtAuthService,
        fundAccount: String,
        marketType: StockEnum.MarketType? = null,
    ) : String {
        val list = authService.queryShareHolderAccount(fundAccount, marketType)
        // An empty result returns "", so callers must handle an empty account string.
        if (list.isNotEmpty()) {
            // The first entry flagged as main wins, in list order, even when several are flagged.
            list.forEach {
                if (it.is_main_account) {
                    return it.stock_holder
                }
            }
            // With no main account, the first entry in the list is used.
            return list[0].stock_holder
        }
        return ""
    }

    /**
     * Stock types without a case map to MarketType_Undefine rather than null.
     */
    fun getMarketTypeByStockType(editInfo: PurchaseEditInfo) = when (editInfo.stockType) {
        StockType.TypeK,
        StockType.TypeH -> StockEnum.MarketType.MarketType_SHA
        StockType.TypeC,
        StockType.TypeS -> StockEnum.MarketType.MarketType_SZA
        StockType.TypeJ -> StockEnum.MarketType.MarketType_BJS
        else -> StockEnum.MarketType.MarketType_Undefine
    }

    /**
     * 判断上海市场的股票代码是否为科创板股票
     */
    fun isKcbStock(code: String, subMarketType: Int): Boolean {
        // Only the SHA and SHB sub-markets are checked; any other value returns false without
        // reading resources.
        if (subMarketType == StockEnum.MarketType.MarketType_SHA.number ||
            subMarketType == StockEnum.MarketType.MarketType_SHB.number) {
            // Before the application is stored this is null, so every code returns false.
            IPORuntimeData.application?.let {
                val kcbPrefixArray = it.resources.getStringArray(R.array.hx_wt_ipo_kcb_stock)
                // Returns true on the first matching prefix, so the order of the resource array
                // does not change the result.
                kcbPrefixArray.forEach { kcbPrefix ->
                    if (code.startsWith(kcbPrefix)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 根据市场类型，获取市场分类名称
     */
    fun getMarketName(subMarketType: Int): String {
        // Unlisted values, including 0 and negatives, map to 未知.
        return when (subMarketType) {
            1 -> "深圳A股"
            2 -> "上海A股"
            3 -> "深圳B股"
            4 -> "上海B股"
            5 -> "三板A"
            6 -> "三板B"
            7 -> "开放基金"
            8 -> "沪港通"
            9 -> "深港通"
            10 -> "北交所"
            11 -> "港交所"
            12 -> "美股"
            else -> "未知"
        }
    }
}
