/*
 * Turns quotation data for a security into display pieces. These are a color for a price measured
 * against the previous close, and a fixed ten-level grid of ask and bid texts and colors padded
 * with "--". The third is a list of key/value rows of extra trading information. Which extra rows
 * appear depends on the transfer type (call-auction kinds, zszr declaration or market-maker
 * transfer) and on whether the code is a normal stock code. Resource strings are read through
 * Utils.getApp(), so the application must be available when these run.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import android.graphics.Color
import android.text.TextUtils
import com.evtanix.component.wt.bse.feature.base.component.ZXGZCalculateUtils
import com.evtanix.component.wt.bse.feature.base.component.ZXGZDataModel
import com.evtanix.component.wt.bse.feature.base.data.TransferType
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.math.BigDecimal

object StockPriceHelper {

    /**
     * Placeholder text shown for any missing price or volume and for every padding level.
     */
    const val STOCK_INVALID_DATA = "--"

    /**
     * 申报类型包含 jjzr 或 jhjj 类型，且为普通证券代码时返回 true
     * @param strZRFS 转让方式（申报类型）
     * @param stockCode 证券代码
     */
    @Deprecated("")
    fun isFundTransferStock(strZRFS: String?, stockCode: String?): Boolean {
        var isFundTransferStock = false
        // The type matches by substring, so any declaration type that merely contains either
        // resource text counts; a null or empty type returns false without checking the code.
        if (!strZRFS.isNullOrEmpty() && (strZRFS.contains(
                Utils.getApp().resources.getString(
                    R.string.hx_wt_bse_declaration_type_jjzr
                )
            ) || strZRFS.contains(
                Utils.getApp().resources.getString(
                    R.string.hx_wt_bse_declaration_type_jhjj
                )
            ))
        ) {
            isFundTransferStock = isNormalStockCode(stockCode)
        }
        return isFundTransferStock
    }

    /**
     * 根据昨日收盘价获取本日报价的颜色
     */
    fun getPriceColor(price: BigDecimal?, preClosePrice: BigDecimal?): Int {
        // Red above the previous close, green below, black when equal or when either value is
        // null; Kotlin's > and < on BigDecimal use compareTo, so 10.0 and 10.00 count as equal.
        return if (price != null && preClosePrice != null) {
            when {
                price > preClosePrice -> {
                    Color.RED
                }

                price < preClosePrice -> {
                    Color.GREEN
                }

                else -> {
                    Color.BLACK
                }
            }
        } else {
            Color.BLACK
        }
    }

    /**
     * 档位数，最多五档
     */
    fun getLevelCount(list: List<BSNode>): Int {
        // Caps the count at five; an empty list gives 0, so the takeIf/elvis pair yields the plain
        // size in every case below five.
        return if (list.size < 5) list.size.takeIf { it != 0 } ?: 0 else 5
    }

    /**
     * 将买卖五档转换为展示用的文本和颜色，不足五档的用无效值补齐
     */
    fun buildViewBean(
        preClosePrice: BigDecimal?,
        ask: List<BSNode>,
        bid: List<BSNode>
    ): StockPriceViewBean {
        // The result always holds 20 entries: five ask levels then five bid levels, each level
        // adding a price entry followed by a volume entry. With 3 asks, two padding levels come
        // first, then ask[2], ask[1], ask[0]; bids follow from bid[0] and are padded at the end.
        val values = ArrayList<Array<String>>()
        val colors = ArrayList<IntArray>()
        val askCount = getLevelCount(ask)
        // With five ask levels the range 6..5 is empty, so no padding is added.
        for (i in askCount + 1..5) {
            values.add(arrayOf(STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
            values.add(arrayOf(STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
        }
        // Walks asks backwards so the best ask (index 0) lands directly above the best bid.
        for (i in askCount downTo 1) {
            val node = ask[i - 1]
            val price = node.price
            values.add(arrayOf(price?.toPlainString() ?: STOCK_INVALID_DATA))
            // Only prices are colored against the previous close; volumes stay black.
            colors.add(intArrayOf(getPriceColor(price, preClosePrice)))
            values.add(arrayOf(node.volume?.toString() ?: STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
        }
        val bidCount = getLevelCount(bid)
        for (i in 1..bidCount) {
            val node = bid[i - 1]
            val price = node.price
            values.add(arrayOf(price?.toPlainString() ?: STOCK_INVALID_DATA))
            colors.add(intArrayOf(getPriceColor(price, preClosePrice)))
            values.add(arrayOf(node.volume?.toString() ?: STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
        }
        // Trailing padding below the last real bid; empty when there are five bids.
        for (i in bidCount + 1..5) {
            values.add(arrayOf(STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
            values.add(arrayOf(STOCK_INVALID_DATA))
            colors.add(intArrayOf(Color.BLACK))
        }
        return StockPriceViewBean(
            values = values.toTypedArray(),
            colors = colors.toTypedArray()
        )
    }

    /**
     * 集合竞价类转让方式且为普通证券代码
     */
    fun isCallAuction(type: TransferType.Type?, stockCode: String?): Boolean =
        type != null && (TransferType.Type.CALL_AUCTION == type ||
                TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION == type) &&
                isNormalStockCode(stockCode)

    /**
     * Null, empty, or a code starting with 400 or 420 is not normal; the !! runs only after the
     * emptiness check has passed.
     */
    fun isNormalStockCode(stockCode: String?) =
        !TextUtils.isEmpty(stockCode) && !stockCode!!.startsWith("400") && !stockCode.startsWith("420")

    /**
     * Null and "" both fall back to defaultValue.
     */
    fun String?.valueOrDefault(defaultValue: String) =
        takeIf { !it.isNullOrEmpty() } ?: defaultValue

    /**
     * 生成额外信息数据
     * @param stockCode 代码
     * @param stockPrice 行情
     * @param transferType 交易类型
     * @param strBfxw 本方席位信息
     * @param isBlockTrade 是否要展示大宗交易信息
     */
    fun buildExtData(
        stockCode: String?,
        stockPrice: StockPriceSanBan,
        transferType: TransferType?,
        strBfxw: String?,
        isBlockTrade: Boolean = true
    ): List<ExtData> {
        // Without a code no rows are built, even when quotation data is present.
        if (stockCode.isNullOrEmpty()) {
            return emptyList()
        }
        val context = Utils.getApp()
        val res = context.resources
        val invalid = context.getString(R.string.hx_wt_bse_default_invalid_value)
        //计算是否显示允许大宗交易
        var isShowAllowBlockTrade = false

        //是否计算撮合数量等信息
        var isShowFundInfo = false
        // Prefers the name of the passed transfer type, then the quotation's own transferType
        // text, then "".
        val type = transferType?.name.takeIf { !it.isNullOrEmpty() } ?: stockPrice.ext.transferType.orEmpty()

        // The fund-info path also turns on the block-trade row, so it always yields at least five
        // rows.
        if (isFundTransferStock(type, stockCode) || isCallAuction(
                transferType?.type, stockCode
            )
        ) {
            isShowFundInfo = true
            isShowAllowBlockTrade = true
        } else if (TextUtils.equals(
                type, res.getString(R.string.hx_wt_bse_declaration_type_zszr)
            ) || TransferType.Type.MARKET_MAKER_TRANSFER == transferType?.type
        ) {
            isShowAllowBlockTrade = true
        }
        // The literal yes/no values are compared again further down, so both places must keep the
        // same text.
        val isAllowBlockTrade = if (isShowAllowBlockTrade) {
            if (stockPrice.ext.isAllowBlockTrade) {
                "是"
            } else {
                "否"
            }
        } else {
            invalid
        }
        val data = arrayListOf<ExtData>()
        if (isShowFundInfo) {
            val quantityMatch = stockPrice.ext.quantityMatch?.toString().orEmpty()
            val quantityMatchNot = stockPrice.ext.quantityMatchNot?.toString().orEmpty()
            val priceTradedReference = stockPrice.ext.priceTradedReference?.toPlainString().orEmpty()
            val data1: ZXGZDataModel
            // Uses the supplied match figures only when all three are present; otherwise it passes
            // the first-level ask/bid prices and volumes and the second-level volumes to
            // ZXGZCalculateUtils.buildDataModel, with missing levels given as "".
            if (!TextUtils.isEmpty(quantityMatch) && !TextUtils.isEmpty(quantityMatchNot) && !TextUtils.isEmpty(priceTradedReference)) {
                data1 = ZXGZDataModel()
                data1.secondaryValue = quantityMatch
                data1.tertiaryValue = quantityMatchNot
                data1.primaryValue = priceTradedReference
            } else {
                val askNodes = stockPrice.base.ask
                val bidNodes = stockPrice.base.bid
                data1 = ZXGZCalculateUtils.buildDataModel(
                    askNodes.firstOrNull()?.price?.toPlainString().orEmpty(),
                    bidNodes.firstOrNull()?.price?.toPlainString().orEmpty(),
                    askNodes.firstOrNull()?.volume?.toString().orEmpty(),
                    bidNodes.firstOrNull()?.volume?.toString().orEmpty(),
                    askNodes.getOrNull(1)?.volume?.toString().orEmpty(),
                    bidNodes.getOrNull(1)?.volume?.toString().orEmpty()
                )
            }
            data.add(ExtData(res.getString(R.string.hx_wt_neeq_ext_data_ppl_key), data1.secondaryValue))
            data.add(ExtData(res.getString(R.string.hx_wt_neeq_ext_data_ckcjj_key), data1.primaryValue))
            data.add(ExtData(res.getString(R.string.hx_wt_neeq_ext_data_wppl_key), data1.tertiaryValue))
        }
        if (isShowAllowBlockTrade) {
            val keyYxdz = context.resources.getString(R.string.hx_wt_bse_ext_data_yxdz_key)
            data.add(ExtData(keyYxdz, isAllowBlockTrade))
            // The blank row pairs the block-trade row so that later rows start at an even index.
            data.add(ExtData("", ""))
        }
        if (isBlockTrade) {
            if (!strBfxw.isNullOrEmpty()) {
                // Keeps the row count even. In the fund-info case five rows exist here, so one
                // blank is added to make six; with two rows nothing changes.
                if (data.size > 1) {//不是第一行时检查一下行数
                    if (data.size % 2 > 0) {
                        data.add(ExtData("", ""))
                    }
                }
                // Exactly one colon splits the text into a label and a value, e.g. "A:B" gives key
                // A and value B. No colon, or more than one, keeps the whole text under the
                // default label.
                val seat = strBfxw.split(":") //按照冒号分割
                val key: String
                val value: String
                if (seat.size == 2) {
                    key = seat[0]
                    value = seat[1]
                } else {
                    key = "本方席位"
                    value = strBfxw
                }
                data.add(ExtData(key, value))
                data.add(ExtData("", ""))
            }
            // The limits appear only when the flag is "是", which needs both the block-trade row to
            // be shown and ext.isAllowBlockTrade; a missing limit shows the invalid resource text.
            if (TextUtils.equals(isAllowBlockTrade, "是")) {
                val key3 = context.resources.getString(R.string.hx_wt_bse_ext_data_dzjyjgsx)
                val value3 = stockPrice.ext.blockTradeLimitUp?.toString().valueOrDefault(invalid)
                data.add(ExtData(key3, value3))

                val key4 = context.resources.getString(R.string.hx_wt_bse_ext_data_dzjyjgxx_key)
                val value4 = stockPrice.ext.blockTradeLimitDown?.toString().valueOrDefault(invalid)
                data.add(ExtData(key4, value4))
            }
        }
        return data
    }

}
