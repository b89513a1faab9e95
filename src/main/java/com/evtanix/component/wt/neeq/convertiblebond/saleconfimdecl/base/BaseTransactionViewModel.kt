/*
 * Backs a form for trading a stock chosen through a shared StockInfoViewModel. It holds the price,
 * quantity, counterparty stockholder, counterparty seat and appointment number as LiveData. Each
 * new stock selection clears these inputs and asks the repository to prefill the price. Price and
 * quantity changes recompute an expected amount. The send flow validates input, calls the
 * repository and reports the outcome through setMessage; a confirmed send also clears the stock
 * selection and reloads the holding list.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base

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
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.RoundingMode
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseTransactionViewModel constructor(
    @ApplicationContext val context: Context,
    private val type: DataSourceRemote.Type,
    private val transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    val dataRepository: IDataRepository,
) : HXBladeViewModel() {

    /**
     * Message ids attached to dialogs so an observer of the messages can tell these two cases
     * apart from untagged ones.
     */
    companion object {
        const val MESSAGE_ID_QUERY_STOCK_INFO_INVALID = 100002
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001
    }

    /**
     * Shared with the StockInfoViewModel passed in, so a stock chosen there drives this form; its
     * stockCode gates every request.
     */
    val tradeStockInfo = transactionViewModel.tradeStockInfo

    private val _price: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val price: LiveData<String> = _price

    private val _quantity: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val quantity: LiveData<String> = _quantity

    private val _otherStockholder: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val otherStockholder: LiveData<String> = _otherStockholder

    private val _otherSeat: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val otherSeat: LiveData<String> = _otherSeat

    private val _appointmentNumber: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val appointmentNumber: LiveData<String> = _appointmentNumber

    /**
     * Holds null when price or quantity is not a number, so the view can hide the amount.
     */
    private val _expectedMoney: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }
    val expectedMoney: LiveData<String?> = _expectedMoney

    /**
     * Quantity must be a positive integer without a leading zero: "100" passes, "0", "012" and
     * "1.5" fail.
     */
    private val patternDigital = Pattern.compile("[1-9]\\d*")
    /**
     * A price of digits only, such as "12", or of digits, a dot and digits, such as "12.5"; ".5"
     * and "12." match neither.
     */
    private val patternPrice = Pattern.compile("[0-9]*")
    private val patternPriceDot = Pattern.compile("[0-9]\\d*\\.\\d+")

    /**
     * Checks quantity, then price, showing at most one dialog for the first problem found, and
     * returns true only when the request may proceed.
     */
    private fun checkInput(): Boolean {
        if (!isDigital(quantity.value)) {
            showDialog("数量不能为0，请确认后重新输入")
            return false
        }
        val priceText = price.value ?: ""
        val mPrice = patternPrice.matcher(priceText)
        val mPriceDot = patternPriceDot.matcher(priceText)
        if (priceText.isEmpty()) {
            showDialog("价格不能为空，请确认后重新输入")
        } else if (!mPrice.matches() && !mPriceDot.matches()) {
            showDialog("价格格式有误，请确认后重新输入")
        } else {
            try {
                // Catches well-formed zeros such as "0" or "0.00", which pass both patterns.
                if (priceText.toFloat() <= 0f) {
                    showDialog("价格不能为0，请确认后重新输入")
                } else {
                    return true
                }
            } catch (e: Exception) {
                return true
            }
        }
        return false
    }

    /**
     * Clearing the code through the shared view model makes the tradeStockInfo observer reset
     * every input field too.
     */
    private fun clearData() {
        updateStockCode("", "", "")
    }

    /**
     * Computes price × quantity at two decimals, rounding half up: "10.005" × "3" = 30.015 becomes
     * "30.02".
     */
    private fun handleExpectedMoney() {
        val priceText = price.value ?: ""
        val priceB = priceText.toBigDecimalOrNull()
        // Either value empty or not numeric posts null instead of an amount.
        if (priceB == null) {
            _expectedMoney.postValue(null)
            return
        }

        val quantityText = quantity.value ?: ""
        val quantityB = quantityText.toBigDecimalOrNull()
        if (quantityB == null) {
            _expectedMoney.postValue(null)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _expectedMoney.postValue(
                priceB.multiply(quantityB).setScale(2, RoundingMode.HALF_UP).toString()
            )
        }
    }

    /**
     * 判断字符串是否是数字
     */
    private fun isDigital(str: String?): Boolean {
        if (str == null) return false
        val mDigital = patternDigital.matcher(str)
        return mDigital.matches()
    }

    /**
     * Only checks that the stock code and all five inputs are non-empty; format and zero checks
     * wait for checkInput at send time.
     */
    fun isTransactionEnable(): Boolean {
        if (tradeStockInfo.value?.stockCode.isNullOrEmpty()) {
            return false
        }
        if (price.value.isNullOrEmpty()) {
            return false
        }
        if (quantity.value.isNullOrEmpty()) {
            return false
        }
        if (otherStockholder.value.isNullOrEmpty()) {
            return false
        }
        if (otherSeat.value.isNullOrEmpty()) {
            return false
        }
        if (appointmentNumber.value.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun onInit() {
        super.onInit()
        // Each new stock clears all five inputs before querying, so the stock's price from a
        // successful query replaces the cleared one.
        tradeStockInfo.observe(this) {
            updatePrice(null)
            updateQuantity(null)
            updateOtherStockholder(null)
            updateOtherSeat(null)
            updateAppointmentNumber(null)
            queryStockInfo()
        }
        // Both observers recompute the amount, so a change to either input updates it.
        price.observe(this) {
            handleExpectedMoney()
        }
        quantity.observe(this) {
            handleExpectedMoney()
        }
    }

    /**
     * Does nothing without a stock code; success fills the price field, and an error shows the
     * repository's message tagged with MESSAGE_ID_QUERY_STOCK_INFO_INVALID.
     */
    fun queryStockInfo() {
        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = dataRepository.queryStockInfo(type, code)
            if (result is RequestResult.Success) {
                updatePrice(result.payload.getDisplayText())
            }
            if (result is RequestResult.Error) {
                val errorCode = result.codeValue
                val errDesc = result.message
                setMessage(
                    MessageInfo.Builder().apply {
                        setType(2)
                        setId(MESSAGE_ID_QUERY_STOCK_INFO_INVALID)
                        setContent(errDesc)
                    }.build()
                )
            }
        }
    }

    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }

    /**
     * Sends the order to the repository with the current inputs. A failed checkInput has already
     * shown a dialog, but the null returns below stop silently.
     */
    fun requestTransaction() {
        if (!checkInput()) {
            return
        }

        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) return
        val stockPrice = price.value ?: return
        val stockAmount = quantity.value ?: return
        val stockholderId = otherStockholder.value ?: return
        val seat = otherSeat.value ?: return
        val bookingAmount = appointmentNumber.value ?: return
        viewModelScope.launch {
            val result = dataRepository.transaction(
                type,
                code,
                stockPrice,
                stockAmount,
                stockholderId,
                seat,
                bookingAmount,
            )
            // Success shows the server's title and content tagged with
            // MESSAGE_ID_TRANSACTION_CONFIRM; an error shows only its text, untagged.
            if (result is RequestResult.Success) {
                val tip: TradeConfirmTip = result.payload
                setMessage(
                    MessageInfo.Builder().apply {
                        setType(2)
                        setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                        setTitle(tip.title)
                        setContent(tip.content)
                    }.build()
                )
            }
            if (result is RequestResult.Error) {
                val errorCode = result.codeValue
                val errDesc = result.message
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(errDesc)
                    }.build()
                )
            }
        }

    }

    /**
     * Same checks and arguments as requestTransaction, but calls transactionConfirm and on success
     * shows the TradeSuccessTip text.
     */
    fun requestTransactionConfirm() {
        if (!checkInput()) {
            return
        }

        val code = tradeStockInfo.value?.stockCode
        if (code.isNullOrEmpty()) return
        val stockPrice = price.value ?: return
        val stockAmount = quantity.value ?: return
        val stockholderId = otherStockholder.value ?: return
        val seat = otherSeat.value ?: return
        val bookingAmount = appointmentNumber.value ?: return
        viewModelScope.launch {
            val result = dataRepository.transactionConfirm(
                type,
                code,
                stockPrice,
                stockAmount,
                stockholderId,
                seat,
                bookingAmount,
            )
            if (result is RequestResult.Success) {
                val tip: TradeSuccessTip = result.payload
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(tip.getContentText())
                    }.build()
                )
            }

            if (result is RequestResult.Error) {
                val errorCode = result.codeValue
                val errDesc = result.message
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(errDesc)
                    }.build()
                )
            }
            // Runs whatever the result was, so even a failed confirmation clears the selected
            // stock and reloads the holding list.
            clearData()
            holdingViewModel.loadDefaultData()
        }
    }

    /**
     * Each update uses postValue, so it may be called from any thread, but the new value is
     * applied later, so reading value right after still returns the old one.
     */
    fun updateAppointmentNumber(value: String?) {
        _appointmentNumber.postValue(value)
    }

    fun updateOtherSeat(value: String?) {
        _otherSeat.postValue(value)
    }

    fun updateOtherStockholder(value: String?) {
        _otherStockholder.postValue(value)
    }

    fun updatePrice(value: String?) {
        _price.postValue(value)
    }

    fun updateQuantity(value: String?) {
        _quantity.postValue(value)
    }

    /**
     * Open so subclasses can change how a stock selection is forwarded; the default writes it into
     * the shared view model.
     */
    open fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        transactionViewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

    /**
     * Shows a dialog built from a string resource rather than from text.
     */
    private fun showDialog(@StringRes strID: Int) {
        setMessage(
            MessageInfo.Builder().apply {
                setContent(context.getString(strID))
            }.build()
        )
    }

    private fun showDialog(ret: CharSequence) {
        setMessage(
            MessageInfo.Builder().apply {
                setContent(ret.toString())
            }.build()
        )
    }

}
