/*
 * Keeps the price, quantity and order-available amount entered for a convertible-bond sale as
 * LiveData, tied to the stock selected in a shared StockInfoViewModel. Each time that selection
 * changes, the inputs are reset and the repository is queried for the stock's price and available
 * amount. requestTransaction sends the inputs and shows the reply as a message tagged
 * MESSAGE_ID_TRANSACTION_CONFIRM. requestTransactionConfirm sends them through the repository's
 * confirm call, then clears the form and reloads the holding list.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.sale

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositorySale
import com.evtanix.component.wt.neeq.convertiblebond.swap.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * The stock selection is owned by transactionViewModel; this class only forwards changes to it and
 * reacts to them.
 */
class ConvertibleBondSaleViewModel(
    @ApplicationContext val context: Context,
    private val transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    val dataRepository: IDataRepositorySale
) : HXBladeViewModel() {

    companion object {
        const val MESSAGE_ID_QUERY_STOCK_INFO_INVALID = 100002
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001
    }

    /**
     * This is the same LiveData object as transactionViewModel's, so changes made there through
     * updateStockCode reach the observer set up in onInit.
     */
    val tradeStockInfo: LiveData<StockInfo> = transactionViewModel.tradeStockInfo

    /**
     * Although lazy, this is created during construction, because the public price field below
     * reads it at once.
     */
    private val _price: MutableLiveData<String> by lazy { MutableLiveData() }
    val price: LiveData<String> = _price

    private val _quantity: MutableLiveData<String> by lazy { MutableLiveData() }
    val quantity: LiveData<String> = _quantity

    private val _orderAvailableAmount: MutableLiveData<String> by lazy { MutableLiveData() }
    val orderAvailableAmount: LiveData<String> = _orderAvailableAmount

    /**
     * Matches a whole positive integer with no leading zero: "10" passes, while "0", "05" and
     * "1.5" fail.
     */
    private val patternDigital = Pattern.compile("[1-9]\\d*")

    /**
     * Checks the quantity only; the price is checked only for null by the callers. On failure the
     * user sees a message dialog and nothing is sent.
     */
    private fun checkInput(): Boolean {
        return if (!isDigital(quantity.value)) {
            showDialog(R.string.hx_wt_neeq_convertible_bond_input_quantity_no_tip)
            false
        } else {
            true
        }
    }

    /**
     * Clears the selected stock with empty strings. If this changes tradeStockInfo, the observer
     * in onInit also runs, and queryStockInfo stops early on the empty code.
     */
    internal fun clearData() {
        updateStockCode("", "", "")
        updatePrice(null)
        updateQuantity(null)
    }

    private fun isDigital(str: String?): Boolean {
        if (str == null) {
            return false
        }
        val matcher = patternDigital.matcher(str)
        return matcher.matches()
    }

    private fun showDialog(resId: Int) {
        setMessage(
            MessageInfo.Builder()
                .setContent(context.getString(resId))
                .build()
        )
    }

    /**
     * Only checks for non-empty values, so a quantity of "0" enables the action here but is still
     * rejected later by checkInput.
     */
    fun isTransactionEnable(): Boolean {
        val stockCode = tradeStockInfo.value?.stockCode
        if (stockCode.isNullOrEmpty()) {
            return false
        }
        val price = price.value
        if (price.isNullOrEmpty()) {
            return false
        }
        val quantity = quantity.value
        if (quantity.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The inputs are reset before the query so values from the previous stock are not left showing
     * while the new reply is awaited.
     */
    override fun onInit() {
        super.onInit()
        tradeStockInfo.observe(this) {
            // 重置交易相关信息
            updatePrice(null)
            updateQuantity(null)
            updateAvailableAmount(null)

            // 查询最新股票信息
            queryStockInfo()
        }
    }

    /**
     * The stock code is captured before the coroutine starts so the reply can be compared with
     * whatever is selected when it arrives.
     */
    fun queryStockInfo() {
        val stockInfo = tradeStockInfo.value ?: return
        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            when (val result = dataRepository.queryStockInfo(stockInfo)) {
                is RequestResult.Success -> {
                    // A reply for a stock that is no longer selected is dropped.
                    if (tradeStockInfo.value?.stockCode != code) return@launch
                    // The secondary value is used as the price and the primary value as the
                    // order-available amount.
                    val payload = result.payload
                    //更新价格
                    updatePrice(payload.secondaryValue)
                    //更新可下单数量
                    updateAvailableAmount(payload.primaryValue)
                }
                is RequestResult.Error -> {
                    val code = result.code
                    val message = result.message

                    setMessage(
                        MessageInfo.Builder()
                            .setContent(message)
                            .build()
                    )
                }
            }
        }
    }

    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }

    /**
     * Returns without a message if no stock is selected or the price or quantity is null. Only the
     * reply to a successful request gets the type and id that mark it as the message for the
     * confirm step.
     */
    fun requestTransaction() {
        if (!checkInput()) {
            return
        }
        val stockInfo = tradeStockInfo.value ?: return
        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) {
            return
        }
        val price = price.value ?: return
        val quantity = quantity.value ?: return
        viewModelScope.launch {
            when (val result = dataRepository.transaction(stockInfo, price, quantity)) {
                is RequestResult.Success -> {
                    val bean = result.payload
                    setMessage(
                        MessageInfo.Builder()
                            .setType(2)
                            .setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                            .setTitle(bean.title)
                            .setContent(bean.content)
                            .build()
                    )
                }
                is RequestResult.Error -> {
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(result.message)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * The form is cleared and the holdings reloaded after both success and error, so a failed
     * attempt also empties the inputs.
     */
    fun requestTransactionConfirm() {
        if (!checkInput()) {
            return
        }
        val stockInfo = tradeStockInfo.value ?: return
        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) {
            return
        }
        val price = price.value ?: return
        val quantity = quantity.value ?: return
        viewModelScope.launch {
            when (val result = dataRepository.transactionConfirm(stockInfo, price, quantity)) {
                is RequestResult.Success -> {
                    val bean = result.payload
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(bean.getContentText())
                            .build()
                    )
                }
                is RequestResult.Error -> {
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(result.message)
                            .build()
                    )
                }
            }

            // 重置界面参数
            runOnMainThread {
                // clearData is run through runOnMainThread rather than called directly from the
                // coroutine.
                clearData()
            }
            // 刷新持仓列表
            holdingViewModel.loadDefaultData()
        }
    }

    /**
     * postValue hands the value to the main thread later. If several posts come before it runs,
     * only the last one is kept. The updates therefore apply asynchronously, even when called from
     * the main thread.
     */
    fun updateAvailableAmount(orderAvailableAmount: String?) {
        _orderAvailableAmount.postValue(orderAvailableAmount)
    }

    fun updatePrice(price: String?) {
        _price.postValue(price)
    }

    fun updateQuantity(quantity: String?) {
        _quantity.postValue(quantity)
    }

    /**
     * Name, code and market are passed on unchanged. The change reaches this class only through
     * tradeStockInfo.
     */
    fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        transactionViewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

}
