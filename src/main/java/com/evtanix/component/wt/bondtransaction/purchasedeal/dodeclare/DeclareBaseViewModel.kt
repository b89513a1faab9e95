/*
 * Base view model that turns a declaration query result into a list of DeclareInfo rows and
 * publishes it as LiveData. Subclasses pass a query model to handleDeclareListResponse, which
 * reads each row through column getter functions and posts the finished list in one update.
 * Observers of declareList therefore see either the whole result or an empty list, never a partly
 * built one.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.getAnonymousFlag2781
import com.evtanix.component.wt.bondtransaction.getAnonymousFlag
import com.evtanix.component.wt.bondtransaction.getBidTradeType2779
import com.evtanix.component.wt.bondtransaction.getBidTradeType2780
import com.evtanix.component.wt.bondtransaction.getChannelNo
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getInsertDate
import com.evtanix.component.wt.bondtransaction.getLowerAmount
import com.evtanix.component.wt.bondtransaction.getCellValue2935
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getSettleType
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2934
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.DeclareInfo

/**
 * 申报 通用 功能 基vm
 */
abstract class DeclareBaseViewModel : HXBondTradingBaseQueryViewModel() {
    /**
     * Created on first access and then reused for the life of this view model.
     */
    val mStockSearchClient: StockSearchClient by lazy { StockSearchClient() }
    /**
     * Only this class writes the list; declareList exposes it read-only within the module.
     */
    private val _declareList: MutableLiveData<MutableList<DeclareInfo>> = MutableLiveData()
    internal val declareList: LiveData<MutableList<DeclareInfo>> = _declareList

    /**
     * A null model posts nothing, so observers keep their previous value; a model with zero or
     * fewer rows posts an empty list.
     */
    fun handleDeclareListResponse(hxQueryModel: HXQueryModel?) {
        val list = ArrayList<DeclareInfo>()
        hxQueryModel?.run {
            val rowCount = rowCount
            if (rowCount <= 0) {
                _declareList.postValue(list)
                return
            }
            // Row i maps column getters onto DeclareInfo fields, for example getCellValue2935
            // fills pricemin and getCellValue2934 fills pricemax; marketCode is always left empty
            // here.
            for (i in 0 until rowCount) {
                list.add(
                    DeclareInfo(
                        stockName = getSymbolName(i),
                        stockCode = getSymbol(i),
                        time = getInsertDate(i),
                        pricemin = getCellValue2935(i),
                        pricemax = getCellValue2934(i),
                        type = getBidTradeType2779(i),
                        typeForWt = getBidTradeType2780(i),
                        amount = getQuantity(i),
                        anonymous = getAnonymousFlag(i),
                        anonymousForWt = getAnonymousFlag2781(i),
                        contractnumber = getOrderNo(i),
                        amountmin = getLowerAmount(i),
                        marketCode = "",
                        tradeMarket = getExchangeId(i),
                        settlementMethod = getSettleType(i),
                        channelNo = getChannelNo(i)
                    )
                )
            }
            // postValue allows this to run off the main thread; each call replaces the previous
            // list with a freshly built one.
            _declareList.postValue(list)
        }
    }
}
