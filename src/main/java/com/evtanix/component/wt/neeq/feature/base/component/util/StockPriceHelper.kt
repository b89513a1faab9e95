/*
 * Turns quote data into display rows for an order screen. buildPriceView lays out a fixed
 * five-level ask/bid ladder with price colors. refreshZRFSData builds key/value ExtData rows whose
 * content depends on the transfer type, the stock code and the block-trade flag. The checks
 * isShowExt, isCallAuction and isNormalStockCode decide which row groups appear, getLevelCount
 * caps each side at five levels, and getPriceColor compares each price with the previous close.
 * The helper keeps no state and reads only resources from the Context it is passed.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.evtanix.component.wt.neeq.feature.base.component.ZXGZCalculateUtils
import com.evtanix.component.wt.neeq.feature.base.component.ZXGZDataModel
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal

object StockPriceHelper {

    private const val PLACEHOLDER = "--"

    @Deprecated("")
    private fun isShowExt(@ApplicationContext context: Context, strZRFS: String?, strStockCode: String?): Boolean {
        var result = false
        if (!strZRFS.isNullOrEmpty()) {
            var typeStr = context.resources.getString(R.string.hx_wt_neeq_declaration_type_jjzr)
            if (strZRFS.contains(typeStr)) {
                result = isNormalStockCode(strStockCode)
            } else {
                typeStr = context.resources.getString(R.string.hx_wt_neeq_declaration_type_jhjj)
                if (strZRFS.contains(typeStr)) {
                    result = isNormalStockCode(strStockCode)
                }
            }
        }
        return result
    }

    /**
     * Returns twenty single-element rows, a price row then a volume row for each level: five ask
     * levels from the fifth down to the first, then five bid levels from the first to the fifth.
     * Missing levels become black placeholder pairs, added above the asks and below the bids. For
     * example, three asks give two placeholder pairs, then ask[2], ask[1] and ask[0]. Only price
     * rows are colored by getPriceColor, and volume rows are always black.
     */
    fun buildPriceView(preClosePrice: BigDecimal?, ask: List<BSNode>, bid: List<BSNode>): StockPriceViewBean {

        val data = mutableListOf<Array<String>>()
        val color = mutableListOf<IntArray>()

        val askCount: Int = getLevelCount(ask)
        // Padding goes in before the real asks so the first ask level sits directly above the
        // bids; with five or more asks this range is empty.
        for (i in askCount + 1 until 6) {
            data.add(arrayOf<String>(PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))
            data.add(arrayOf<String>(PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))
        }
        for (i in askCount downTo 1) {
            val price = ask[i - 1].getPriceValue()
            data.add(arrayOf(price?.toPlainString() ?: PLACEHOLDER))
            color.add(intArrayOf(getPriceColor(price, preClosePrice)))
            data.add(arrayOf(ask[i - 1].getVolumeValue() ?: PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))
        }

        val bidCount: Int = getLevelCount(bid)

        for (i in 1..bidCount) {
            val price = bid[i - 1].getPriceValue()
            data.add(arrayOf(price?.toPlainString() ?: PLACEHOLDER))
            color.add(intArrayOf(getPriceColor(price, preClosePrice)))
            data.add(arrayOf(bid[i - 1].getVolumeValue() ?: PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))
        }
        for (i in bidCount + 1 until 6) {
            data.add(arrayOf<String>(PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))
            data.add(arrayOf<String>(PLACEHOLDER))
            color.add(intArrayOf(Color.BLACK))

        }
        return StockPriceViewBean(data.toTypedArray(), color.toTypedArray())
    }

    /**
     * Builds ExtData rows in a fixed order: base rows (block-trade allowance, an empty pair,
     * latest price), then the three extension rows, then for block trades an own-seat row and the
     * block-trade price limits. A null or empty stock code returns an empty list.
     */
    fun refreshZRFSData(
        @ApplicationContext context: Context,
        stockCode: String?,
        stockPrice: StockPriceSanBan,
        transferType: TransferType?,
        strBfxw: String?,
        isBlockTrade: Boolean = false,
    ): List<ExtData> {
        if (stockCode.isNullOrEmpty()) {
            return emptyList()
        }
        val invalidValue = context.getString(R.string.hx_wt_neeq_default_invalid_value)
        // The enum name wins; the extension alias is used only when the name is null or empty,
        // with an empty string as the last fallback.
        var zrfs = transferType?.name
        if (zrfs.isNullOrEmpty()) {
            zrfs = stockPrice.extValue.transferTypeAlias ?: ""
        }
        val type = transferType?.type
        var showBaseValue = false
        var showExtValue = false

        // Either check turns on both groups; otherwise only the base group can appear, and only
        // for the market-maker resource text or the MARKET_MAKER_TRANSFER type.
        if (isShowExt(context, zrfs, stockCode) || isCallAuction(type, stockCode)) {
            showBaseValue = true
            showExtValue = true
        } else {
            // 做市转让只显示基础数据
            showBaseValue =
                TextUtils.equals(
                    zrfs,
                    context.resources.getString(R.string.hx_wt_neeq_declaration_type_zszr),
                ) || TransferType.Type.MARKET_MAKER_TRANSFER === type
        }
        val result = mutableListOf<ExtData>()
        // Stays the invalid placeholder unless base rows are shown, so the block-trade limit rows
        // below need both showBaseValue and the allow flag.
        var allowBlockTrade = invalidValue
        if (showBaseValue) {
            allowBlockTrade = if (stockPrice.extValue.allowBlockTradeAlias) "是" else "否"
            result.add(
                ExtData(
                    context.resources.getString(R.string.hx_wt_neeq_ext_data_yxdz_key),
                    allowBlockTrade,
                ),
            )
            result.add(ExtData("", ""))
            val latestPrice = stockPrice.baseValue.lastPrice
            val upDownRange = stockPrice.baseValue.upDownRange ?: ""
            // The latest price is shown only when the up/down range is non-empty and differs from
            // the invalid placeholder; a null last price then shows as an empty string.
            result.add(
                ExtData(
                    context.resources.getString(R.string.hx_wt_neeq_ext_data_zjcjj_key),
                    if (invalidValue != upDownRange && !TextUtils.isEmpty(upDownRange)) latestPrice?.toPlainString()
                        ?: "" else invalidValue,
                ),
            )
        }
        if (showExtValue) {
            var imbalance = stockPrice.extValue.quantityMatchAlias ?: ""
            var ratioImbalance = stockPrice.extValue.quantityMatchNotAlias ?: ""
            var priceIndex = stockPrice.extValue.priceTradedReferenceAlias ?: ""
            val zxgzModel: ZXGZDataModel
            // If any one of the three stored values is empty, all three are replaced by values
            // computed from the first two levels of each side, so stored and computed values are
            // never mixed.
            if (TextUtils.isEmpty(imbalance) || TextUtils.isEmpty(ratioImbalance) || TextUtils.isEmpty(priceIndex)) {
                // Missing levels pass empty strings rather than failing; for example, a one-level
                // ask side sends an empty second-level volume.
                val askStr = if (stockPrice.baseValue.ask.isNotEmpty()) stockPrice.baseValue.ask[0].getPriceValue()?.toPlainString() ?: "" else ""
                val askOneStr = if (stockPrice.baseValue.ask.isNotEmpty()) stockPrice.baseValue.ask[0].getVolumeValue() ?: "" else ""
                val askTwoStr = if (stockPrice.baseValue.ask.size > 1) stockPrice.baseValue.ask[1].getVolumeValue() ?: "" else ""
                val bidStr = if (stockPrice.baseValue.bid.isNotEmpty()) stockPrice.baseValue.bid[0].getPriceValue()?.toPlainString() ?: "" else ""
                val bidOneStr = if (stockPrice.baseValue.bid.isNotEmpty()) stockPrice.baseValue.bid[0].getVolumeValue() ?: "" else ""
                val bidTwoStr = if (stockPrice.baseValue.bid.size > 1) stockPrice.baseValue.bid[1].getVolumeValue() ?: "" else ""
                zxgzModel = ZXGZCalculateUtils.getZXGZDataModel(
                    context,
                    askStr,
                    bidStr,
                    askOneStr,
                    bidOneStr,
                    askTwoStr,
                    bidTwoStr,
                )
                imbalance = zxgzModel.change
                ratioImbalance = zxgzModel.ratio
                priceIndex = zxgzModel.price
            }
            // Rows are added as imbalance, reference price, then ratio.
            result.add(
                ExtData(
                    context.resources.getString(R.string.hx_wt_neeq_ext_data_ppl_key),
                    imbalance,
                ),
            )
            result.add(
                ExtData(
                    context.resources.getString(R.string.hx_wt_neeq_ext_data_ckcjj_key),
                    priceIndex,
                ),
            )
            result.add(
                ExtData(
                    context.resources.getString(R.string.hx_wt_neeq_ext_data_wppl_key),
                    ratioImbalance,
                ),
            )
        }

        if (isBlockTrade) {
            if (!strBfxw.isNullOrEmpty()) {
                // 补齐为偶数项
                if (result.size > 1 && result.size % 2 > 0) {
                    result.add(
                        ExtData("", ""),
                    )
                }
                // A single colon splits the text into key and value, so "A:B" gives key A and
                // value B; with no colon or several colons the whole text stays the value under
                // the fixed default key.
                val strArray = strBfxw.split(":")
                var bfxwValue: String = strBfxw
                if (strArray.size == 2) {
                    bfxwValue = strArray[1]
                }
                val bfxwKey: String = if (strArray.size == 2) {
                    strArray[0]
                } else {
                    "本方席位"
                }
                result.add(
                    ExtData(bfxwKey, bfxwValue),
                )
                result.add(
                    ExtData("", ""),
                )
            }
            // Only "是" set by the base group enables these rows; a null or empty limit shows the
            // invalid placeholder through valueOrDefault.
            if (TextUtils.equals(allowBlockTrade, "是")) {
                result.add(
                    ExtData(
                        context.resources.getString(R.string.hx_wt_neeq_ext_data_dzjyjgsx),
                        valueOrDefault(stockPrice.extValue.blockTradeLimitUpAlias?.toString(), invalidValue),
                    ),
                )
                result.add(
                    ExtData(
                        context.resources.getString(R.string.hx_wt_neeq_ext_data_dzjyjgxx_key),
                        valueOrDefault(stockPrice.extValue.blockTradeLimitDownAlias?.toString(), invalidValue),
                    ),
                )
            }
        }
        return result
    }

    /**
     * Null and empty both map to defaultValue; blank text such as a single space is kept.
     */
    fun valueOrDefault(value: String?, defaultValue: String): String {
        return if (value == null || value.isEmpty()) {
            defaultValue
        } else {
            value
        }
    }

    /**
     * Red above the previous close, green below, black when equal or when either value is null;
     * the comparison uses compareTo, so 1.0 and 1.00 count as equal.
     */
    fun getPriceColor(price: BigDecimal?, preClosePrice: BigDecimal?): Int {
        if (price != null && preClosePrice != null) {
            if (price > preClosePrice) {
                return Color.RED
            } else if (price < preClosePrice) {
                return Color.GREEN
            }
        }
        return Color.BLACK
    }

    /**
     * Returns the list size capped at five, and an empty list gives 0; buildPriceView ignores
     * entries past the fifth.
     */
    fun getLevelCount(list: List<BSNode>): Int {
        return if (list.size < 5) {
            if (list.isEmpty()) 0 else list.size
        } else {
            5
        }
    }

    /**
     * True only for the two call-auction types with a code that passes isNormalStockCode; a null
     * type gives false.
     */
    fun isCallAuction(type: TransferType.Type?, stockCode: String?): Boolean {
        return (
            type != null &&
                (
                    TransferType.Type.CALL_AUCTION == type ||
                        TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION ==
                        type
                    ) &&
                isNormalStockCode(stockCode)
            )
    }

    /**
     * Null or empty codes and codes starting with "400" or "420" are not normal; any other code
     * is.
     */
    fun isNormalStockCode(stockCode: String?): Boolean {
        if (TextUtils.isEmpty(stockCode)) {
            return false
        }
        return (!stockCode!!.startsWith("400") && !stockCode.startsWith("420"))
    }
}
