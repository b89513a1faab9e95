/*
 * Runs the sell side of the margin trading screen on top of the shared margin view model, and
 * always reports TransactionDirection.SELL. After init, an observer on tradeType calls
 * toggleOrderType when the RONG trade type meets a market order. queryContractType and queryRZFZ
 * each call DataRepository in a coroutine and publish to their own LiveData, which the UI
 * observes. init does not call them, so callers trigger them.
 */
package com.evtanix.component.wt.margintransaction.sale

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SaleViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    dataRepository: DataRepository,
    transactionHelper: ISaleTransactionHelper
) : BaseMarginTransactionViewModel(
    application,
    transactionViewModel,
    stockPriceViewModel,
    curveViewModel,
    dataRepository,
    transactionHelper
) {

    /**
     * Backing value for rzfzList. It holds the last trade list result, or null after a failed
     * query.
     */
    private val _rzfzList = MutableLiveData<HXQueryModel>()
    val rzfzList: LiveData<HXQueryModel> get() = _rzfzList
    private val _contractTypeList = MutableLiveData<List<ContractTypeInfo>>()
    val contractTypeList: LiveData<List<ContractTypeInfo>> get() = _contractTypeList

    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.SELL

    /**
     * 还款的额外参数: the one of the order now waiting for confirmation, null when there is none.
     */
    fun getZdhyExtraParamForZDHK(): TransactionExtraParamForZDHK? = pendingParam?.zdhkExtra

    override fun init() {
        super.init()
        // LiveData.observe must be called on the main thread, so the observer is registered
        // through mainExecutor.
        GlobalExecutor.mainExecutor.execute {
            tradeType.observe(this) {
                // The check reads the current values, not the lambda argument. For example,
                // choosing RONG while orderType is ORDER_MARKET calls toggleOrderType, and any
                // other pair leaves the order type alone.
                if (tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG && orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET) {
                    toggleOrderType()
                }
            }
        }
    }

    /**
     * 获取合约类型
     */
    internal fun queryContractType() {
        viewModelScope.launch {
            val result = dataRepository.queryContractTypes()
            if (result.isSuccess) {
                val list = result.data
                // A success that carries null data posts nothing, so contractTypeList keeps its
                // previous value or stays unset.
                if (null != list) {
                    _contractTypeList.postValue(list)
                }
            } else {
                // On failure the UI still gets three default entries: principal-and-interest,
                // interest, then principal.
                _contractTypeList.postValue(
                    listOf(
                        ContractTypeInfo(type = ContractType.ContractType_PRINCIPAL_INTEREST),
                        ContractTypeInfo(type = ContractType.ContractType_INTEREST),
                        ContractTypeInfo(type = ContractType.ContractType_PRINCIPAL)
                    )
                )
            }
        }
    }

    /**
     * 融资负债
     */
    internal fun queryRZFZ() {
        // This runs on Dispatchers.IO, which is why postValue is used to publish.
        viewModelScope.launch(Dispatchers.IO) {
            val result = dataRepository.queryTradeList(0, 20, "", "", "")
            if (result.isSuccess) {
                _rzfzList.postValue(result.data)
            } else {
                // Failure publishes null rather than keeping the old list, so observers receive
                // null and must handle it.
                _rzfzList.postValue(null)
            }
        }
    }

}
