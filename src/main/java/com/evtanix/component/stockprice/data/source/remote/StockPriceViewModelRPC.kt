/*
 * Keeps a live price snapshot for one security by subscribing to tick pushes over the RPC
 * connection. subscribeSecurity stores the StockInfo, picks a decimal scale from the stock code
 * and subscribes with the security code and a market-derived exchange id. Each pushed tick is
 * converted by toStockPriceRPC and handed to the base class's updateStockPrice, and the raw tick
 * is also posted to originData. unsubscribeSecurity rebuilds the same code and exchange id from
 * the stored StockInfo, so it should follow a subscribeSecurity call. The companion functions also
 * convert ticks taken from a QueryWtSecurityData reply.
 */
package com.evtanix.component.stockprice.data.source.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.BSNode
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.stockprice.bean.StockPriceRPC
import com.evtanix.component.stockprice.util.StockPriceDecimalsUtil
import com.evtanix.lib.utils.StringUtils

import java.math.BigDecimal

import javax.inject.Inject

import quote.Quote.QueryWtSecurityData
import quote.Quote.TickData
import quote.tag.QuoteEnum

class StockPriceViewModelRPC @Inject constructor() : BaseStockPriceViewModel() {
    /**
     * Holds the latest raw tick. postValue may be called from any thread, so the push callback can
     * update it directly.
     */
    private val _originData: MutableLiveData<TickData> by lazy {
        MutableLiveData()
    }
    val originData: LiveData<TickData> = _originData
    /**
     * Fallback scale for tick prices, read by the push callback. It starts from the null-code
     * default and is replaced on each successful subscribeSecurity.
     */
    var decimal: Int = StockPriceDecimalsUtil.getDecimalsForStockCode(null)

    /**
     * One shared callback instance is passed to both subscribe and unsubscribe, so the unsubscribe
     * request refers to the same callback object.
     */
    private val subscribeResponse: SubscribeResponse = object : SubscribeResponse() {
        override fun onTickData(topic: String?, tickData: TickData) {
            updateStockPrice(toStockPriceRPC(tickData, decimal))
            _originData.postValue(tickData)
        }
    }

    override fun clearData() {
        super.clearData()
        // Besides the base reset, the raw tick is cleared so observers receive null.
        _originData.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        clearData()
    }

    override fun subscribeSecurity(stockInfo: StockInfo) {
        val stockCode = stockInfo.stockCode
        // A null or empty code returns without touching stockInfo, decimal or the subscription.
        if (stockCode.isNullOrEmpty()) {
            return
        }
        this.stockInfo = stockInfo
        decimal = StockPriceDecimalsUtil.getDecimalsForStockCode(stockInfo.stockCode)
        // The exchange id is worked out from market to market type to market code, and becomes an
        // empty string when no market code is found.
        subscribe(
            stockInfo.stockCode, StockMarketConverter.toMarketCode(
                StockMarketConverter.toMarketType(stockInfo.market)
            )?.toString() ?: "", subscribeResponse
        )
    }

    override fun unsubscribeSecurity() {
        // Returns early when there is no stored StockInfo or its code is null.
        val securityId: String = stockInfo?.stockCode ?: return
        val exchangeId =
            StockMarketConverter.toMarketCode(
                StockMarketConverter.toMarketType(
                    stockInfo?.market
                )
            )?.toString() ?: ""
        unsubscribe(securityId, exchangeId, subscribeResponse)
    }

    companion object {
        private const val STATE_CONTINUOUS_TRADE = 'T'

        /**
         * The scale comes from the security symbol and is used only when the embedded tick carries
         * no positive priceDecimal.
         */
        fun fromWtSecurityData(data: QueryWtSecurityData): StockPrice {
            val decimal =
                StockPriceDecimalsUtil.getDecimalsForStockCode(data.security.getSymbol())
            val tickData = data.tick
            return toStockPriceRPC(tickData, decimal)
        }

        /**
         * Builds a price snapshot from a tick; the tick's own price decimals win over [defaultDecimal] when positive.
         */
        fun toStockPriceRPC(tickData: TickData, defaultDecimal: Int): StockPrice {
            // For example, a priceDecimal of 3 gives scale 3, while a priceDecimal of 0 with
            // defaultDecimal 2 gives scale 2.
            val decimals = if (tickData.priceDecimal > 0) {
                tickData.priceDecimal
            } else {
                defaultDecimal
            }
            // Any NaN price field turns into a null BigDecimal here.
            val preClosePrice = tickData.preClosePrice.toBigDecimal(decimals)
            val riseLimitPrice = tickData.upperLimitPrice.toBigDecimal(decimals)
            val fallLimitPrice = tickData.lowerLimitPrice.toBigDecimal(decimals)
            val newPice = tickData.lastPrice.toBigDecimal(decimals)
            val rise = tickData.upDownRange.toBigDecimal(decimals)
            val riseValue = tickData.upDownPrice.toBigDecimal(decimals)
            val stbFloorInfo = tickData.stbFloorInfo
            val exchangeId = tickData.exchangeId
            // An order-book level whose price is 0.0 keeps its volume but gets a null price.
            val sellNodeList = tickData.askList.map {
                BSNode(
                    price = if (it.price == 0.0) {
                        null
                    } else {
                        it.price.toBigDecimal(decimals)
                    }, volume = it.volume, volumeWithUnit = StringUtils.formatNumberWithUnit(it.volume.toString())
                )
            }
            val buyNodeList = tickData.bidList.map {
                BSNode(
                    price = if (it.price == 0.0) {
                        null
                    } else {
                        it.price.toBigDecimal(decimals)
                    }, volume = it.volume, volumeWithUnit = StringUtils.formatNumberWithUnit(it.volume.toString())
                )
            }
            return StockPriceRPC(
                preClosePrice,
                riseLimitPrice,
                fallLimitPrice,
                newPice,
                rise,
                riseValue,
                stbFloorInfo,
                exchangeId,
                sellNodeList,
                buyNodeList
            ).apply {
                // The open flags reflect whether the status field is present, not its value.
                // forNumber returns null for unknown numbers, which fall back to Undefine.
                isShMarketOpen = tickData.hasShProductStatus()
                shStatus = QuoteEnum.SHProductStatus.forNumber(tickData.shProductStatus) ?: QuoteEnum.SHProductStatus.SHProductStatus_Undefine
                isSzMarketOpen = tickData.hasSzProductStatus()
                szStatus = QuoteEnum.SZProductStatus.forNumber(tickData.szProductStatus) ?: QuoteEnum.SZProductStatus.SZProductStatus_Undefine
            }
        }

        /**
         * NaN maps to null; a positive [decimal] rounds half-up to that scale.
         */
        fun Double.toBigDecimal(decimal: Int): BigDecimal? {
            if (this.isNaN()) {
                return null
            }
            // Building the BigDecimal from toString keeps the short decimal form, so 0.1 stays 0.1
            // instead of its long binary expansion.
            val bigDecimal = BigDecimal(this.toString())
            // For example, 12.345 with decimal 2 rounds half-up to 12.35. A decimal of 0 or less
            // returns the value unscaled.
            return if (decimal > 0) {
                bigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP)
            } else {
                bigDecimal
            }
        }
    }
}
