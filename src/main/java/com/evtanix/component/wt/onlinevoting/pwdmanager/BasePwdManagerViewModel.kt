/*
 * Drives a password-management form in which the user picks a market, then a service code, then an
 * operation, each from a pop-up list addressed by position. Choices are published to observers
 * through LiveData, while index-aligned lists describe what each position means. Picking a market
 * starts a service-code query on the IO dispatcher and clears every choice below it. Picking a
 * service swaps in that service's operation lists and edit flags. requestPwdServerEntrust then
 * sends the typed code with the current market, service, operation type and account value, and
 * exposes a successful reply through confirmContent.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.PwdManagerRepository
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BasePwdManagerViewModel @Inject constructor(
    private val pwdManagerRepository: PwdManagerRepository,
    private val iPwdManagerHandler: IPwdManagerHandler
) : HXBladeViewModel() {

    /**
     * Each new request cancels the job stored here before launching, so the latest call replaces
     * any earlier one still pending.
     */
    private var pwdServerCodeJob: Job? = null
    private var pwdServerEntrustJob: Job? = null
    /**
     * Fallback shown for the operation after a reset and after every service change; while it is
     * null, operateValue is also set to null.
     */
    var operateDefault: String? = null
    var operateTypeDefault = EMPTY_DEFAULT

    /**
     * Fallbacks used by serviceClick when a position has no entry in operationList or
     * operationTypeList; they stay empty until onInit fills them.
     */
    private val curOperationListDefault: MutableList<String> = ArrayList()
    private val curOperationListTypeDefault: MutableList<String> = ArrayList()
    /**
     * Index-aligned with optionTypeJys: "激活密码" maps to type "1" and "挂失/注销密码" to type "0"; in
     * optionZd both entries map to "1".
     */
    val optionJys = mutableListOf("激活密码", "挂失/注销密码")
    val optionZd = mutableListOf("激活密码", "重置密码")
    var optionTypeJys: MutableList<String> =
        mutableListOf("1", "0")
    val optionTypeZd = mutableListOf("1", "1")

    private val _verifyEditEnable = MutableLiveData<Boolean>()
    val verifyEditEnable: LiveData<Boolean> = _verifyEditEnable

    private val _marketValue = MutableLiveData<String>()
    val marketValue: LiveData<String> = _marketValue

    private val _gdzhValue = MutableLiveData<String>()
    val gdzhValue: LiveData<String> = _gdzhValue

    private val _codeNameValue = MutableLiveData<String>()
    val codeAndNameValue: LiveData<String> = _codeNameValue

    private val _curCodeValue = MutableLiveData<String>()
    val codeValue: LiveData<String> = _curCodeValue

    private val _operateValue = MutableLiveData<String>()
    val operateValue: LiveData<String> = _operateValue

    private val _verifyCode = MutableLiveData<String>()
    val verifyCode: LiveData<String> = _verifyCode

    /**
     * The service lists share one index: serviceCodeList[i], serviceCodeAndNameList[i],
     * operationList[i], operationTypeList[i] and editableList[i] all describe service i.
     */
    var serviceCodeList: MutableList<String> = ArrayList()
    var curOperationList: MutableList<String> = ArrayList()
    var serviceCodeAndNameList: MutableList<String> = ArrayList()
    var serviceNameList: MutableList<String> = ArrayList()
    var curOperationTypeList: MutableList<String> = ArrayList()
    var operationList: MutableList<MutableList<String>> = ArrayList()
    var operationTypeList: MutableList<MutableList<String>> = ArrayList()
    var marketNameList: MutableList<String> = ArrayList()
    /**
     * Each inner list holds one EDITTEXT_ALLOW or EDITTEXT_DENY flag per operation of that
     * service, read by setEditStyle.
     */
    var editableList: MutableList<MutableList<String>> = ArrayList()
    var curEditableList: MutableList<String>? = null

    private val _confirmContent = MutableLiveData<MessageInfo>()
    val confirmContent: LiveData<MessageInfo> = _confirmContent

    private val _beforeConfirmMessage = MutableLiveData<MessageInfo>()
    val beforeConfirmMessage: LiveData<MessageInfo> = _beforeConfirmMessage

    private val _inValidTip = MutableLiveData<String>()
    val inValidTip: LiveData<String> = _inValidTip

    /**
     * Aligned by position with marketNameList; marketClick ignores any position that is missing
     * from any of the three lists.
     */
    var _marketCodeList: MutableList<String> = ArrayList()
    var _gdzhList: MutableList<String> = ArrayList()
    private var _curMarketCodeValue = EMPTY_DEFAULT
    private var _curOperateTypeValue = EMPTY_DEFAULT

    private fun clearOperate() {
        operationList.clear()
        operationTypeList.clear()
        curOperationList.clear()
        curOperationTypeList.clear()
        serviceCodeAndNameList.clear()
        resetOperate()
    }

    /**
     * The market code is passed as both exchange id and market code. The request is launched
     * before the reset, and the reset clears service and operation choices so none from the old
     * market remain.
     */
    private fun marketClick(position: Int) {
        if (position < marketNameList.size && position < _marketCodeList.size && position < _gdzhList.size) {
            _marketValue.value = marketNameList[position]
            _gdzhValue.value = _gdzhList[position]
            _curMarketCodeValue = _marketCodeList[position]
            if (_curMarketCodeValue == "2") {
                VotingUtils.reportEvent("tr_6_1_3_2", EventParam())
            } else if (_curMarketCodeValue == "1") {
                VotingUtils.reportEvent("tr_6_1_3_1", EventParam())
            }
            requestPwdServerCode(_curMarketCodeValue, _curMarketCodeValue, _gdzhValue.value ?: EMPTY_DEFAULT)

            // 切换市场完成，解锁校验连接编辑内容
            setEtVerifyCanEdit(true)
            // 切换市场后需要相应的变更
            resetRelateData()
        }
    }

    /**
     * setEditStyle still runs for an out-of-range position; it then either reads a flag at that
     * index or falls back to enabling the field.
     */
    private fun operateClick(position: Int) {
        if (position < curOperationList.size && position < curOperationTypeList.size) {
            _operateValue.value = curOperationList[position]
            if (_operateValue.value == "激活密码") {
                VotingUtils.reportEvent("tr_6_1_3_4", EventParam())
            } else if (_operateValue.value == "挂失/注销密码") {
                VotingUtils.reportEvent("tr_6_1_3_5", EventParam())
            }
            _curOperateTypeValue = curOperationTypeList[position]
        }
        setEditStyle(position)
    }

    private fun resetCodeInfo() {
        serviceNameList.clear()
        serviceCodeList.clear()
        serviceCodeAndNameList.clear()
        _curCodeValue.value = EMPTY_DEFAULT
        _codeNameValue.value = EMPTY_DEFAULT
    }

    private fun resetOperate() {
        _operateValue.value = operateDefault
        _curOperateTypeValue = operateTypeDefault
    }

    private fun resetRelateData() {
        resetCodeInfo()
        clearOperate()
        resetVerify()
    }

    private fun resetVerify() {
        editableList.clear()
        curEditableList = null
        setEtVerifyCanEdit(true)
    }

    /**
     * Example: if operationList has 2 entries and position is 3, the default operation lists are
     * used. curEditableList is replaced only when in range, so otherwise the previous service's
     * flags stay. The operation is then reset and the field's edit state follows operation 0.
     */
    private fun serviceClick(position: Int) {
        VotingUtils.reportEvent("tr_6_1_3_3", EventParam())
        if (position < serviceCodeAndNameList.size) {
            _codeNameValue.value = serviceCodeAndNameList[position]
        }
        if (position < serviceCodeList.size) {
            _curCodeValue.value = serviceCodeList[position]
        }
        curOperationList =
            if (position < operationList.size) operationList[position] else curOperationListDefault
        curOperationTypeList =
            if (position < operationTypeList.size) operationTypeList[position] else curOperationListTypeDefault
        if (editableList.isNotEmpty() && position < editableList.size) {
            curEditableList = editableList[position]
        }
        _operateValue.value = operateDefault
        _curOperateTypeValue = operateTypeDefault
        setEditStyle(0)
    }

    /**
     * Every call also empties the typed verification code, whether the field is being enabled or
     * disabled.
     */
    private fun setEtVerifyCanEdit(enable: Boolean) {
        _verifyEditEnable.value = enable
        _verifyCode.value = ""
    }

    /**
     * Returns the live lists themselves rather than copies; an unknown type gets a new empty list.
     */
    fun getDataList(type: Int): List<String> {
        return when (type) {
            POPWINDOW_TYPE_MARKET -> marketNameList
            POPWINDOW_TYPE_STOCKCODE -> serviceCodeAndNameList
            POPWINDOW_TYPE_OPTION -> curOperationList
            else -> ArrayList()
        }
    }

    /**
     * Loading of markets and account values is delegated to the handler, which receives this view
     * model.
     */
    open fun getShareHolderAndExchangeIdList() {
        iPwdManagerHandler.openPwdManager(this)
    }

    open fun handlePwdServerCodeList(t: List<VotingQueryPwdServerCodeModel>?) {
        iPwdManagerHandler.handleServerCodes(t, this)
    }

    /**
     * Seeds the fallback operation lists from optionJys and optionTypeJys, so they stay empty
     * until onInit runs.
     */
    override fun onInit() {
        super.onInit()
        curOperationListDefault.addAll(optionJys)
        curOperationListTypeDefault.addAll(optionTypeJys)
    }

    fun popwindowItemOnClick(position: Int, type: Int) {
        when (type) {
            POPWINDOW_TYPE_MARKET -> marketClick(position)
            POPWINDOW_TYPE_STOCKCODE -> serviceClick(position)
            POPWINDOW_TYPE_OPTION -> operateClick(position)
            else -> {
            }
        }
    }

    /**
     * On success the data, which may be null, is passed to handlePwdServerCodeList while still on
     * the IO dispatcher; errors go to setMessage with the repository's message.
     */
    fun requestPwdServerCode(exchangeId: String, curMarketCodeValue: String, gdzhValue: String) {
        pwdServerCodeJob?.cancel()
        pwdServerCodeJob = viewModelScope.launch(Dispatchers.IO) {
            val result = pwdManagerRepository.queryPwdServerCodes(
                exchangeId,
                curMarketCodeValue,
                gdzhValue
            )
            if (result.isSuccess) {
                handlePwdServerCodeList(result.data)
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * The operation type, market, service code and account value are read when the coroutine runs;
     * an unset service or account is sent as an empty string.
     */
    fun requestPwdServerEntrust(verifyCode: String) {
        pwdServerEntrustJob?.cancel()
        pwdServerEntrustJob = viewModelScope.launch(Dispatchers.IO) {
            val result = pwdManagerRepository.verifyPwdServerCode(
                verifyCode,
                _curOperateTypeValue,
                _curMarketCodeValue,
                _curCodeValue.value ?: EMPTY_DEFAULT,
                _gdzhValue.value ?: EMPTY_DEFAULT
            )
            if (result.isSuccess) {
                // The success message is posted inside runOnMainThread, since this coroutine runs
                // on the IO dispatcher.
                runOnMainThread {
                    _confirmContent.value =
                        MessageInfo.Builder().setContent(result.message).build()
                }
            } else {
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * Example: with flags ["1","0"], position 1 reads "0", which is not EDITTEXT_ALLOW, so the
     * field is disabled and cleared. With null, empty or too-short flags, the field is enabled.
     */
    private fun setEditStyle(operatePosi: Int) {
        val curEditable = curEditableList
        setEtVerifyCanEdit(
            if (curEditable != null && curEditable.isNotEmpty() && operatePosi < curEditable.size)
                EDITTEXT_ALLOW == curEditable[operatePosi]
            else true
        )
    }

    /**
     * Clears the market choice as well as everything reset by resetRelateData, leaving the form as
     * if nothing had been chosen.
     */
    fun clearAllData() {
        _curMarketCodeValue = EMPTY_DEFAULT
        _marketValue.value = EMPTY_DEFAULT
        _gdzhValue.value = EMPTY_DEFAULT
        resetRelateData()
    }

    companion object {
        const val EMPTY_DEFAULT = ""
        const val POPWINDOW_TYPE_MARKET = 1
        const val POPWINDOW_TYPE_STOCKCODE = 2
        const val POPWINDOW_TYPE_OPTION = 3
        const val PWD_FRAME_ID = 3893
        const val PWD_PAGE_ID = 22316
        const val STOCK_PAGE_ID = 22317
        const val STOCK_WEITUO_ID = 22318
        /**
         * Compared with the entries of curEditableList; any value other than this one disables the
         * verification field.
         */
        const val EDITTEXT_ALLOW = "1"
        const val EDITTEXT_DENY = "0"
    }
}
