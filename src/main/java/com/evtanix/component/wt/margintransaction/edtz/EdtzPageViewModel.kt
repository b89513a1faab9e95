/*
 * A view model for an amount-entry page with a two-step submit. A TextWatcher posts typed text
 * into amountRepayment, and applyEdtz checks it and emits a confirmation message tagged
 * MESSAGE_ID_EDTZ_APPLY_CONFIRM. applyEdtzConfirm then submits the amount through dataRepository,
 * clears the field and reloads. loadDefaultData starts two independent coroutines: one fills the
 * base query model from the list query, and the other fills the two header values. All feedback
 * reaches the page through the base class's setMessage.
 */
package com.evtanix.component.wt.margintransaction.edtz

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class EdtzPageViewModel @Inject constructor(
    private val application: Application,
    private val dataRepository: DataRepository
) : HXBladeQueryViewModel() {

    private val _amountRepayment: MutableLiveData<String?> by lazy { MutableLiveData() }
    val amountRepayment: LiveData<String?> = _amountRepayment
    fun updateAmountRepaymment(amount: String) {
        // postValue can be called from any thread, but value changes only once the posted update
        // runs on the main thread.
        _amountRepayment.postValue(amount)
    }

    /**
     * 额度输入框的监听：输入的额度写入 amountRepayment
     */
    fun createAmountRepaymentWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateAmountRepaymment(s?.toString() ?: "")
        }
    }

    /**
     * 融资还款 header
     */
    private val _creditAssetRepayment: MutableLiveData<String?> by lazy { MutableLiveData() }
    val creditAssetRepayment: LiveData<String?> = _creditAssetRepayment

    private val _creditAssetTotalQuotaRepayment: MutableLiveData<String?> by lazy { MutableLiveData() }
    val creditAssetTotalQuotaRepayment: LiveData<String?> = _creditAssetTotalQuotaRepayment

    private fun clear() {
        _amountRepayment.postValue("")
    }


    fun applyEdtz() {
        // toIntOrNull gives null for empty, non-numeric or out-of-Int-range text, such as "" or
        // "1.5", so these cases show the error tip.
        val amount = amountRepayment.value?.toIntOrNull() ?: run {
            showDialog(R.string.hx_wt_margin_transaction_edtz_apply_ed_error_tip)
            return
        }
        // Passes only a positive amount with no remainder by 10000. For example, 30000
        // goes on to confirmation, while 25000 leaves 5000 and gets the error tip.
        if (amount > 0 && amount % 1_0000 == 0) {
            setMessage(
                MessageInfo.build {
                    // The page can use this type together with the id to recognise the
                    // confirmation prompt and call applyEdtzConfirm.
                    setType(2)
                    setId(MESSAGE_ID_EDTZ_APPLY_CONFIRM)
                    setContent("")
                    setTitle("")
                }
            )
            return
        }
        showDialog(R.string.hx_wt_margin_transaction_edtz_apply_ed_error_tip)
    }

    /**
     * 确定提交
     */
    fun applyEdtzConfirm() {
        // The stored text is sent as it is; a null value returns without any request.
        val amount = amountRepayment.value ?: return
        viewModelScope.launch {
            val result = dataRepository.submitAmount(amount)
            // A message is set on both success and failure. Only success clears the input and
            // reruns both queries.
            if (result.isSuccess) {
                clear()
                loadDefaultData()
            }
            setMessage(MessageInfo.build { setContent(result.data?.content) })
        }
    }

    fun showDialog(resId: Int) {
        setMessage(
            MessageInfo.Builder().apply { setContent(application.getString(resId)) }.build()
        )
    }


    override fun loadDefaultData() {
        queryEdtz()
        queryCreditAsset()
    }

    /**
     * Paging is not supported, so a request for more rows does nothing.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    fun queryCreditAsset() {
        viewModelScope.launch {
            val result = dataRepository.queryCapitalInfo()
            // When the query returns no data, null is posted to both header values. Otherwise each
            // value is formatted with two decimals.
            _creditAssetRepayment.postValue(result.data?.let { PriceFormatHelper.formatPrice(it.equity, "#0.00") })
            _creditAssetTotalQuotaRepayment.postValue(result.data?.let { PriceFormatHelper.formatPrice(it.lineAvailable, "#0.00") })
        }
    }

    fun queryEdtz() {
        viewModelScope.launch {
            val result = dataRepository.queryMarginList()
            if (result.isSuccess) {
                setModel(result.data)
            } else {
                // On failure the model is replaced with an empty one so that earlier rows are not
                // left showing. The message reads "code:message".
                setModel(HXQueryModel.emptyQueryModel())
                setMessage(
                    MessageInfo.build {
                        setContent("${result.code}:${result.message}")
                    }
                )
            }
        }
    }

    companion object {
        const val MESSAGE_ID_EDTZ_APPLY_CONFIRM = 100001
    }
}
