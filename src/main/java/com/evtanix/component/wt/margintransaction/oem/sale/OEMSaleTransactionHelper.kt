/*
 * Supplies sale-side prices and amounts for an order view model. handleInit must run first: it
 * observes the view model's trade stock price. For each OEMTradeStockPrice it pushes the available
 * order amount into the view model and, under HUAN, posts the average price to debetMoneyLiveData.
 * calculatePrice picks a price through a fixed order of checks, and getDefaultPrice returns the
 * ask price. Both return NaN when either price source is null. Market type and price type always
 * come back as undefined values.
 */
package com.evtanix.component.wt.margintransaction.oem.sale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.getBuyLevelPrice
import com.evtanix.component.wt.margintransaction.base.interfaces.getSaleLevelPrice
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton.TRADE_TYPE
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMTradeStockPrice
import javax.inject.Inject

/**
 * @ClassName:      OEMSaleTransactionHelper
 */
class OEMSaleTransactionHelper @Inject constructor() : ISaleTransactionHelper {
    /**
     * debetMoneyLiveData is initialised from createDebetMoney during construction, which creates
     * this value at that point. postHuanPrice later gets the same instance, so both share one
     * MutableLiveData.
     */
    private val debetMoneyLazy = lazy { MutableLiveData<Double>() }
    val debetMoneyLiveData: LiveData<Double> = createDebetMoney()
    fun createDebetMoney() = debetMoneyLazy.value


    override fun handleInit(viewModel: BaseTransactionOrderTypeViewModel) {
        // The view model acts as the lifecycle owner of this observer. Prices of any other
        // AbsTradeStockPrice subclass are ignored.
        viewModel.tradeStockPrice.observe(viewModel) { price ->
            if (price is OEMTradeStockPrice) {
                handleAvailableAmount(viewModel, viewModel.tradeType.value, price)
                postHuanPrice(viewModel.tradeType.value, price)
            }
        }

    }

    fun handleAvailableAmount(
        viewModel: BaseTransactionOrderTypeViewModel,
        value: TRADE_TYPE?,
        price: OEMTradeStockPrice?
    ) {
        // Only the DBP and HUAN trade types update the amount. Nothing happens when the price
        // carries no availableOrderAmount.
        if (value in listOf(TRADE_TYPE.DBP, TRADE_TYPE.HUAN) && price != null) {
            val temp = price.availableOrderAmount
            if (null != temp) {
                val curMarketLittle =
                    viewModel.tradeStockInfo.value?.marketLittle ?: ""
                val avaAmount = temp.availableAmount
                // The currency code is used when present. Otherwise the default unit for the
                // market is used, and the market is an empty string when there is no stock info.
                val avaUnit =
                    temp.currencyCode
                        ?: BaseTransactionViewModel.getDefaultUnit(
                            curMarketLittle
                        )
                viewModel.updateAvailableAmount(
                    BaseTransactionViewModel.OrderAvailableAmount(
                        avaAmount,
                        avaUnit
                    )
                )
            }
        }
    }

    fun postHuanPrice(
        tradeType: TRADE_TYPE?,
        price: OEMTradeStockPrice?
    ) {
        if (tradeType == TRADE_TYPE.HUAN) {
            val temp = price?.avgPrice
            // A null avgPrice is posted as well, so observers receive null.
            createDebetMoney().postValue(temp)
        }
    }


    override fun getDefaultPrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        tradeStockPrice ?: return Double.NaN
        hqStockPrice ?: return Double.NaN
        return tradeStockPrice.askPrice
    }

    override fun calculatePrice(
        viewModel: BaseTransactionOrderTypeViewModel,
        tradeStockPrice: AbsTradeStockPrice?,
        hqStockPrice: StockPrice?
    ): Double? {
        tradeStockPrice ?: return Double.NaN
        hqStockPrice ?: return Double.NaN
        // Checks run in this order. A market order with price protection explicitly false outside
        // KCB, or trade type RONG, uses the last price. An enabled star limit uses the lower limit
        // computed from level-1 bid/ask, last, pre-close and limit prices. Any other case uses the
        // bid price.
        return if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET
            && viewModel.priceProtectEnabled.value == false
            && !viewModel.isKCB()
        ) {
            // A null last price becomes NaN rather than null.
            hqStockPrice.lastPrice?.toDouble() ?: Double.NaN
        } else if (viewModel.tradeType.value == TRADE_TYPE.RONG) {
            hqStockPrice.lastPrice?.toDouble() ?: Double.NaN
        } else if (viewModel.starLimitEnabled.value == true) {
            val downLimitPrice = hqStockPrice.lowerLimitPrice
            val upLimitPrice = hqStockPrice.upperLimitPrice
            val priceDecimals = viewModel.priceDecimals.value
            // The result is null if the manager returns null.
            KCBPriceLimitManger.calcLowerLimit(
                hqStockPrice.getBuyLevelPrice(1),
                hqStockPrice.getSaleLevelPrice(1),
                hqStockPrice.lastPrice,
                hqStockPrice.preClosePrice,
                downLimitPrice,
                upLimitPrice,
                !viewModel.isKCB(),
                priceDecimals
            )?.toDouble()
        } else {
            tradeStockPrice.bidPrice
        }
    }

    override fun getMarketType(marketLittle: String): MarketType {
        return MarketType.Undefine
    }

    override fun getPriceType3(basePriceType: BasePriceType): PriceType {
        return PriceType.UNDEFINED
    }
}
