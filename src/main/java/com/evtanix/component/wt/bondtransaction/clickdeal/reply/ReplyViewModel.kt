/*
 * Backs a bond click-deal reply screen: it queries bond details for a chosen security and exposes
 * them through stockInfo, and it sends reply requests through the repository. Each request runs in
 * viewModelScope on the IO dispatcher, and its outcome goes to setMessage. queryStockInfo fills
 * stockInfo and clearData empties it. A successful confirmSubmitReply also clears it, on the main
 * thread. submitConfirmReply checks price and amount before it launches its request.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.reply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.bondtransaction.applyBondInfo
import com.evtanix.component.wt.bondtransaction.checkNonZeroValue
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickReply
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.toMessageInfo
import com.evtanix.lib.utils.ConvertUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReplyViewModel @Inject constructor(private val repository: BondTransactionRepository) : HXBladeViewModel() {
    /**
     * Nullable so that clearData can reset observers to an empty state. It is written with value
     * on the main thread and with postValue from IO.
     */
    private val _stockInfo = MutableLiveData<EQBasicStockInfo?>()
    val stockInfo: LiveData<EQBasicStockInfo?> = _stockInfo
    fun clearData() {
        _stockInfo.value = null
    }

    /**
     * Sends a confirmation (isConfirm = true) for the row identified by rowInfo, passing index as
     * ourInfoIndex. Unlike submitConfirmReply, it does no input checks.
     */
    fun confirmSubmitReply(index: Int, rowInfo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.clickReply(
                ParamClickReply(
                    rowInfo = rowInfo,
                    isConfirm = true,
                    ourInfoIndex = index
                )
            )
            // The message is set from result.data whether or not the call succeeded.
            setMessage(result.data)
            if (result.isSuccess) {
                // clearData assigns value directly, which LiveData allows only on the main thread,
                // so this switch from IO is required.
                withContext(Dispatchers.Main) {
                    clearData()
                }
            }
        }
    }

    /**
     * 查询债券信息，成功后更新到 stockInfo
     */
    fun queryStockInfo(info: EQBasicStockInfo, direction: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // The market is sent as a hex string built by ConvertUtils, together with the
            // direction and a fixed code string.
            val result = repository.queryStockInfo(
                ParamQueryStockInfo(
                    info.mStockCode,
                    ConvertUtils.toHexString(info.mMarket),
                    direction,
                    "zq_djcjhf"
                )
            )
            if (result.isSuccess) {
                // A successful result with null data leaves stockInfo unchanged and sets no
                // message.
                result.data?.let { bondInfo ->
                    _stockInfo.postValue(
                        info.applyBondInfo(
                            bondInfo,
                            false,
                            addMoreSettlementMethodParam = false
                        )
                    )
                }
            } else {
                // A failure is converted to a message, and stockInfo keeps its previous value.
                setMessage(result.toMessageInfo())
            }
        }
    }

    /**
     * 提交回复
     * @param stockCode 债券代码
     * @param stockName 债券名称
     * @param marketCode 债券市场
     * @param price 回复价格
     * @param amount 回复数量
     * @param direction 报价方向
     * @param contractNumber 合同编号
     * @param settleMethod 结算方式
     * @param settlePeriod 结算周期
     */
    fun submitConfirmReply(
        stockCode: String,
        stockName: String,
        marketCode: String,
        price: String,
        amount: String,
        direction: String,
        contractNumber: String,
        settleMethod: String? = null,
        settlePeriod: String? = null,
    ) {
        // When checkNonZeroValue returns true for the price, the method returns before any request
        // is made. The amount is checked the same way below.
        if (checkNonZeroValue(
                price,
                type = "\u56de\u590d\u4ef7\u683c"
            )
        ) {
            return
        }
        if (checkNonZeroValue(
                amount,
                type = "\u56de\u590d\u6570\u91cf"
            )
        ) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.clickReply(
                ParamClickReply(
                    stockCode,
                    stockName,
                    marketCode,
                    price,
                    amount,
                    direction,
                    contractNumber,
                    settleMethod = settleMethod,
                    settlePeriod = settlePeriod,
                )
            )
            // The first seven fields are passed by position in ParamClickReply's order. Unlike
            // confirmSubmitReply, this does not clear stockInfo on success.
            setMessage(result.data)
        }
    }
}
