/*
 * Drives a debt-to-equity conversion form whose selected stock comes from a shared
 * StockInfoViewModel. Each change of that stock clears the price, quantity and available amount,
 * then queries the repository for the price, the quality list and the convertible amount. Form
 * state lives in private MutableLiveData fields exposed read-only, plus a plain qualityIndex that
 * follows the selected quality. A trade takes two calls in order: requestTransaction fetches a
 * confirmation tip and posts it as a message, then requestTransactionConfirm sends the trade,
 * posts the outcome, clears the form and reloads holdings. All results and errors reach the UI
 * through setMessage.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepositoryDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultDebt2Equity
import com.evtanix.component.wt.neeq.convertiblebond.swap.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class DebtToEquityViewModel(
    @ApplicationContext val context: Context,
    private val transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    val dataRepository: IDataRepositoryDebt2Equity
) : HXBladeViewModel() {

    companion object {
        /**
         * Id set on the confirmation-tip message built in requestTransaction, so a receiver can
         * tell it apart from plain result or error messages.
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001

        const val MESSAGE_ID_QUERY_STOCK_INFO_INVALID = 100002

        // 质量选择索引无效值
        const val QUALITY_INDEX_INVALID = -1

        // 资质等级选择索引默认值
        const val QUALITY_INDEX_DEFAULT = 0
    }

    /**
     * Same LiveData as the shared StockInfoViewModel; updateStockCode writes through that view
     * model, and onInit reacts to its changes here.
     */
    val tradeStockInfo: LiveData<StockInfo> = transactionViewModel.tradeStockInfo

    /**
     * 价格
     */
    private val _price by lazy { MutableLiveData<String>() }
    val price: LiveData<String> = _price

    /**
     * 质量列表
     */
    private val _stockQualities by lazy { MutableLiveData<List<Quality>>() }
    /**
     * Filled only by queryStockInfo; updateQualityIndex reads it to check and resolve a selected
     * index.
     */
    val qualities: LiveData<List<Quality>> = _stockQualities


    /**
     * 质量
     */
    private val _stockQuality by lazy { MutableLiveData<Quality>() }
    /**
     * Kept in step with qualityIndex: either both refer to the same list item, or the index is
     * QUALITY_INDEX_INVALID and this holds null.
     */
    val quality: LiveData<Quality> = _stockQuality

    /**
     * 资质等级选择索引
     */
    private var qualityIndex: Int = QUALITY_INDEX_INVALID

    /**
     * 数量
     */
    private val _quantity by lazy { MutableLiveData<String>() }
    val quantity: LiveData<String> = _quantity

    /**
     * 可转换数量
     */
    private val _orderAvailableAmount by lazy { MutableLiveData<String>() }
    val orderAvailableAmount: LiveData<String> = _orderAvailableAmount

    // 数字正则
    private val patternDigital = Pattern.compile("[1-9]\\d*")


    /**
     * Only the quantity is validated; it must be a positive whole number. For example, "100"
     * passes, while "0", "012", "1.5" or null show the no-quantity tip and stop the request.
     */
    private fun checkInput(): Boolean {
        if (!isDigital(quantity.value)) {
            showDialog(R.string.hx_wt_neeq_convertible_bond_input_quantity_no_tip)
            return false
        }
        return true
    }

     /**
      * Resets the form: the shared stock code becomes empty strings, price and quantity are posted
      * as null, and the quality selection goes back to invalid. The quality list and available
      * amount are left unchanged.
      */
     fun clearData(){
        // 清空数据
        updateStockCode("","","")
        updatePrice(null)
        // Index and quality are reset together, so getQualityIndex never refers to a cleared item.
        qualityIndex = QUALITY_INDEX_INVALID
        _stockQuality.value = null
        updateQuantity(null)
    }

    private fun isDigital(str: String?): Boolean {
        // matches() needs the whole string to fit the pattern, so leading zeros, signs, spaces or
        // decimals fail; null fails before the matcher runs.
        return str != null && patternDigital.matcher(str).matches()
    }

    private fun showDialog(@StringRes resId: Int) {
        val message = MessageInfo.Builder()
            .setContent(context.getString(resId))
            .build()
        // Plain content-only message, the same form used for request errors.
        setMessage(message)
    }

    /**
     * 交易按钮是否可用
     */
    fun isTransactionEnable(): Boolean {
        // 股票代码
        val tradeStockCode = tradeStockInfo.value?.stockCode
        // Returns true only when stock code, price and quantity are all non-empty; the selected
        // quality plays no part in the result.
        if (tradeStockCode.isNullOrEmpty()) {
            return false
        }

        // 价格
        val priceValue = price.value
        if (priceValue.isNullOrEmpty()) {
            return false
        }

        // 数量
        val quantityValue = quantity.value
        if (quantityValue.isNullOrEmpty()) {
            return false
        }

        return true
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onInit() {
        super.onInit()
        // On each new stock, the previous stock's price, quantity and available amount are cleared
        // first, so they are not shown while the new query runs.
        tradeStockInfo.observe(this) { stockInfo ->
            updatePrice(null)
            updateQuantity(null)
            updateAvailableAmount(null)
            queryStockInfo()
        }
    }

    /**
     * 查询股票信息
     */
    fun queryStockInfo() {
        // Without a stock or with an empty code, no request is made.
        val stockInfo = tradeStockInfo.value ?: return

        // 股票代码
        val stockCodeValue = stockInfo.stockCode
        if (stockCodeValue.isNullOrEmpty()) {
            return
        }

        // 启动协程请求数据
        viewModelScope.launch {
            // The repository call suspends inside viewModelScope, so it is bound to the view
            // model's lifetime.
            when (val resultStatus = dataRepository.queryStockInfo(stockInfo)) {
                is RequestResult.Success -> {
                    // A reply for a stock that is no longer selected is dropped.
                    if (tradeStockInfo.value?.stockCode != stockCodeValue) return@launch
                    // 返回值
                    val stockInfoResult = resultStatus.payload

                    // secondaryValue fills the price here, and primaryValue fills the convertible
                    // amount below.
                    updatePrice(stockInfoResult.secondaryValue)
                    // Set with value rather than postValue, so the next line reads the new list at
                    // once.
                    _stockQualities.value = stockInfoResult.qualities
                    val qualityList = _stockQualities.value
                    // The first quality is selected only when the list has items. With an empty or
                    // null list, the selection is reset.
                    if (!qualityList.isNullOrEmpty()) {
                        qualityIndex = QUALITY_INDEX_DEFAULT
                        _stockQuality.value = qualityList[qualityIndex]
                    } else {
                        qualityIndex = QUALITY_INDEX_INVALID
                        _stockQuality.value = null
                    }
                    updateAvailableAmount(stockInfoResult.primaryValue)
                }
                is RequestResult.Error -> {
                    val errorCode = resultStatus.codeValue
                    val errorMessage = resultStatus.message

                    val messageInfo =
                        MessageInfo.Builder().setContent(errorMessage).build()

                    setMessage(messageInfo)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 刷新股票信息
     */
    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }


    /**
     * First step of a trade: validates input and asks the repository for a confirmation tip; it
     * does not submit the trade itself.
     */
    fun requestTransaction() {
        if (!checkInput()) {
            return
        }
        // 股票信息
        val stockInfo = tradeStockInfo.value ?: return
        val stockCodeValue = stockInfo.stockCode
        // A null or empty code stops the call silently, with no dialog.
        if (stockCodeValue.isNullOrEmpty()) {
            // 股票代码有误
            return
        }
        // 价格
        val priceValue = price.value ?: return
        // 质量
        val qualityValue = quality.value
        // 数量
        val quantityValue = quantity.value ?: return
        // 启动协程请求数据
        viewModelScope.launch {
            // Quality may be null here, while a missing price or quantity has already ended the
            // call.
            when (val resultStatus =
                dataRepository.transactionConfirm(stockInfo, priceValue, qualityValue, quantityValue)
            ) {
                is RequestResult.Success -> {
                    // 返回值
                    val tip = resultStatus.payload

                    // Type 2 plus the confirmation id mark this message, which carries the tip's
                    // title and content.
                    val message = MessageInfo.Builder()
                        .setType(2)
                        .setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                        .setTitle(tip.title)
                        .setContent(tip.content)
                        .build()

                    setMessage(message)
                }
                is RequestResult.Error -> {
                    val errorCode = resultStatus.codeValue
                    val errorMessage = resultStatus.message

                    val messageInfo =
                        MessageInfo.Builder().setContent(errorMessage).build()

                    setMessage(messageInfo)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 提交交易，完成后清空输入并刷新持仓
     */
    fun requestTransactionConfirm() {
        // Second step: repeats the checks of requestTransaction on the current values, then
        // submits the trade.
        if (!checkInput()) {
            return
        }
        // 股票代码
        val stockInfo = tradeStockInfo.value ?: return
        val stockCodeValue = stockInfo.stockCode
        if (stockCodeValue.isNullOrEmpty()) {
            // 股票代码有误
            return
        }
        // 价格
        val priceValue = price.value ?: return
        // 质量
        val qualityValue = quality.value
        // 数量
        val quantityValue = quantity.value ?: return

        // 启动协程请求数据
        viewModelScope.launch {
            // On success the message text comes from getContentText() of the returned tip; on
            // failure the error message is shown.
            when (val resultStatus = dataRepository.transaction(stockInfo, priceValue, qualityValue, quantityValue)) {
                is RequestResult.Success -> {
                    // 返回值
                    val tradeSuccessTip = resultStatus.payload
                    val messageInfo =
                        MessageInfo.Builder()
                            .setContent(tradeSuccessTip.getContentText())
                            .build()

                    setMessage(messageInfo)
                }
                is RequestResult.Error -> {
                    val errorCode = resultStatus.codeValue
                    val errorMessage = resultStatus.message

                    val messageInfo =
                        MessageInfo.Builder().setContent(errorMessage).build()

                    setMessage(messageInfo)
                }
                else -> {

                }
            }
            // Runs after the request finishes with any result, so the form is cleared after an
            // error too, and holdings reload afterwards.
            runOnMainThread {
                clearData()
            }

            // 刷新持仓
            holdingViewModel.loadDefaultData()
        }
    }

    fun updateAvailableAmount(orderAvailableAmount: String?) {
        // postValue lets this run off the main thread; observers see the change later, and when
        // several posts happen before that, only the last is delivered.
        _orderAvailableAmount.postValue(orderAvailableAmount)
    }

    fun updatePrice(price: String?) {
        _price.postValue(price)
    }

    /**
     * Returns QUALITY_INDEX_INVALID (-1) when nothing is selected.
     */
    fun getQualityIndex(): Int = qualityIndex

    /**
     * Example: with three qualities, index 1 selects the second one, while index 3 or -1 resets
     * both the index and the quality.
     */
    internal fun updateQualityIndex(index: Int) {
        // 质量列表为空时，质量和等级选择索引重置
        val qualityValue = _stockQualities.value

        if (qualityValue.isNullOrEmpty()) {
            qualityIndex = QUALITY_INDEX_INVALID
            _stockQuality.value = null
            return
        }

        // 无效选中项时，质量和等级选择索引重置
        if (index < 0 || index >= qualityValue.size) {
            qualityIndex = QUALITY_INDEX_INVALID
            _stockQuality.value = null
            return
        }

        qualityIndex = index
        _stockQuality.value = qualityValue[index]
    }

    fun updateQuantity(quantity: String?) {
        _quantity.postValue(quantity)
    }

    fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // The change lands in tradeStockInfo, which fires the onInit observer and starts a new
        // query.
        transactionViewModel.updateStockCode(stockName, stockCode, stockMarket)
    }
}
