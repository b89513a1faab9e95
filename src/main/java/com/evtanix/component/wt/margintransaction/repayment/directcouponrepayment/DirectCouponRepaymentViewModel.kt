/*
 * Backs a screen that repays short-sale contracts by returning securities directly. requestTable
 * loads the unrepaid contracts into the query table and sums their amounts per stock into
 * unRepaidNumMap. queryStockAvailableAmount then fills the available and liability figures,
 * preferring that sum over the server's order amount, so it gives the better figure only after the
 * table has loaded. submitRepayment checks the typed amount and asks the server for a confirmation
 * message; requestDirectCouponRepayment places the order, then resets the fields and reloads the
 * table. The fields go to observers as LiveData, and most setters use postValue.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment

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
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.holding.task.HoldingTaskFactory
import com.evtanix.component.wt.margintransaction.postOrSetValue
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.repayment.handleCouponResult
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DirectCouponRepaymentViewModel @Inject constructor(
    private val application: Application,
    private val dataRepository: DataRepository
) : HXBladeQueryViewModel() {
    companion object {
        /**
         * Set as the id of the confirmation message built in submitRepayment, so an observer can
         * tell that message apart from the plain result messages.
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001
    }

    private val mutableSelectedCompact by lazy { MutableLiveData<CompactInfo>() }
    val selectedCompact: LiveData<CompactInfo> = mutableSelectedCompact

    private val mutableLiabilityNumber: MutableLiveData<String> by lazy { MutableLiveData() }
    val liabilityNumber: LiveData<String> = mutableLiabilityNumber

    private val mutableAvailableAmount by lazy { MutableLiveData<String>() }
    val availableAmount: LiveData<String> = mutableAvailableAmount

    private val mutableAmountRepayment by lazy { MutableLiveData<String>() }
    val amountRepayment: LiveData<String> = mutableAmountRepayment

    /**
     * Starts as an empty list rather than null, so the size checks in the getters below see zero
     * until updateContract posts a copy of the chosen contracts.
     */
    private val mutableContract by lazy { MutableLiveData<MutableList<ContractListItemInfo>>(mutableListOf()) }
    val contract: LiveData<MutableList<ContractListItemInfo>> = mutableContract

    /**
     * Maps a "code-name" key from getKey to the summed currentCompactAmount of all unrepaid
     * contracts for that stock. Every access locks the map, because requestTable fills it on an IO
     * coroutine while queryStockAvailableAmount reads it on the main coroutine.
     */
    private val unRepaidNumMap = HashMap<String, Double>(2)


    /**
     * In the code shown, the task is only ever cancelled, through cancelTask.
     */
    private var capitalTask = HoldingTaskFactory.create(dataRepository)

    private fun clear(clearInput: Boolean = false) {
        this.mutableContract.value?.clear()
        if (clearInput) {
            updateContract(emptyList())
            updateAmountRepayment("")
        }
    }

    /**
     * Returns null when there is no list or it is empty. One contract gives its tradeDate, and
     * several give the dates joined by commas, e.g. "A,B,C". The inner return leaves the whole
     * function with the joined string.
     */
    private fun getCompactDateStr(): String? {
        return this.contract.value?.takeIf {
            it.size > 0
        }?.let {
            if (it.size == 1) {
                it[0].tradeDate
            } else {
                val dateList = it.map { data -> data.tradeDate }
                return dateList.joinToString(",")
            }
        }
    }

    /**
     * 格式化展示 合约
     * 取合约编号
     * 0个合约：返回""
     * 1个合约：返回该合约编号：1号合约
     * 多个合约：返回第一个合约编号：1号合约等3笔合约
     */
    fun getContractTip(): String {
        // A null list or an empty list leaves the tip as "". With several contracts and a null
        // first compactNo, the result is only the suffix, e.g. "等3笔合约".
        var contractTip = ""
        if (this.contract.value?.size == 1 && this.contract.value != null) {
            contract.value?.get(0)?.compactNo?.let {
                contractTip = it
            }
        } else if ((this.contract.value?.size ?: 0) > 1 && this.contract.value != null) {
            contract.value?.get(0)?.compactNo?.let {
                contractTip = it
            }
            contractTip += "等${this.contract.value?.size ?: 0}笔合约"
        }
        return contractTip
    }

    /**
     * Follows the same rules as getCompactDateStr, but joins the compactNo values, e.g. two
     * contracts give "X,Y". The result is sent with both the order and the submit requests.
     */
    private fun getCompactNoStr(): String? {
        return this.contract.value?.takeIf {
            it.size > 0
        }?.let {
            if (it.size == 1) {
                it[0].compactNo
            } else {
                val compactNumList = it.map { data -> data.compactNo }
                return compactNumList.joinToString(",")
            }
        }
    }

    private fun getKey(stockCode: String, stockName: String): String {
        return "${stockCode}-${stockName}"
    }

    /**
     * Rebuilds the map on each call. For example, two contracts for the same code and name with
     * amounts 100 and 200 leave a single entry of 300.
     */
    private fun packUnRepaidNum(list: List<CompactInfo>) = synchronized(this.unRepaidNumMap) {
        this.unRepaidNumMap.clear()
        list.forEach {
            val key = this.getKey(it.stockCode, it.stockName)
            val num = this.unRepaidNumMap[key] ?: 0.0
            this.unRepaidNumMap[key] = num + it.currentCompactAmount
        }
    }

    fun cancelTask() {
        capitalTask.cancel()
    }

    /**
     * Posts the "--" placeholders and an empty amount. Because postValue is used, observers see
     * these values asynchronously.
     */
    fun clearData() {
        this.updateSelectedCompactInfo(null)
        this.updateLiabilityNumber("--")
        this.mutableAvailableAmount.postValue("--")
        this.updateAmountRepayment("")
    }

    override fun loadDefaultData() {
        requestTable()
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
    }

    /**
     * Copies every edit into amountRepayment, which submitRepayment reads to validate the input.
     */
    fun newTextWatcherAmountRepayment(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    updateAmountRepayment(it.toString())
                }
            }
        }
    }

    /**
     * 查询可用数量
     */
    fun queryStockAvailableAmount(stockCode: String, stockName: String, exchangeId: TradeMarketType) {
        viewModelScope.launch {
            this@DirectCouponRepaymentViewModel.handleCouponResult(
                dataRepository.queryStockAvailableAmount(stockCode, exchangeId)
            ) {
                // A missing availableAmount shows "--" instead of a formatted number.
                updateAvailableAmount(it.data?.availableAmount?.toDouble()?.let { data ->
                    QuantityFormatHelper.formatQuantity(data)
                } ?: "--")
                // Sets the liability from orderAmount only when its text form is numeric. A null
                // orderAmount becomes "null", fails the check and leaves the old value.
                if (RegexUtils.isNumeric(it.data?.orderAmount.toString())) {
                    updateLiabilityNumber(QuantityFormatHelper.formatQuantity(it.data?.orderAmount ?: 0.0))
                }
                // When the loaded table has contracts for this code and name, their summed amount
                // replaces the orderAmount value set just above.
                synchronized(unRepaidNumMap) {
                    if (unRepaidNumMap.containsKey(getKey(stockCode, stockName))) {
                        updateLiabilityNumber(
                            QuantityFormatHelper.formatQuantity(
                                unRepaidNumMap[getKey(
                                    stockCode, stockName
                                )] ?: 0.0
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 申请直接还券
     */
    fun requestDirectCouponRepayment(quantity: String) {
        viewModelScope.launch {
            this@DirectCouponRepaymentViewModel.handleCouponResult(
                dataRepository.orderDirectCouponRepayment(
                    this@DirectCouponRepaymentViewModel.selectedCompact.value?.stockCode ?: "",
                    quantity,
                    getCompactNoStr(),
                    this@DirectCouponRepaymentViewModel.selectedCompact.value?.marketType ?: TradeMarketType.UNDEFINE
                )
            ) {
                // Sets the selection directly so it is null before the reload below reads the
                // stock code. clearData then posts null again.
                mutableSelectedCompact.value = null
                clearData()
                requestTable()
                setMessage(MessageInfo.Builder().apply {
                    setContent(it.data)
                }.build())
            }
        }
    }

    /**
     * 查询未还负债
     */
    fun requestTable() {
        // Shows an empty table while the request runs, so stale rows do not stay on screen.
        setModel(HXQueryModel.emptyQueryModel())
        viewModelScope.launch(Dispatchers.IO) {
            // Passes the selected compact's stock code, or null when nothing is selected, along
            // with the fixed query arguments.
            dataRepository.queryCompact(
                QueryListType.QueryType_SloUnRepaid_MQHQ, 0, 0, "0", "0", null, this@DirectCouponRepaymentViewModel.mutableSelectedCompact.value?.stockCode
            ).apply {
                if (isSuccess) {
                    // Each row's "row_data" entry becomes a CompactInfo, with a default
                    // CompactInfo when the entry is missing, before the per-stock sums are
                    // rebuilt.
                    setModel(data ?: HXQueryModel.emptyQueryModel())
                    data?.rows?.map { item ->
                        item.get("row_data", CompactInfo()) ?: CompactInfo()
                    }?.let { data ->
                        packUnRepaidNum(data)
                    }
                } else {
                    setModel(HXQueryModel.emptyQueryModel())
                }
            }
        }
    }

    /**
     * 融券合约直接偿还申请
     */
    fun submitRepayment(quantity: String) {
        // Validation reads the amountRepayment LiveData, but the request sends the quantity
        // argument. A blank or non-numeric amount gives null, which yields the "please enter"
        // message. An amount of 0.0 yields the format error, and a negative amount sends nothing
        // and shows no message.
        this.amountRepayment.value?.toDoubleOrNull().apply {
            val content = MessageInfo.Builder().apply {
                setContent("请先输入归还数量")
            }.build()
            if (this == null) {
                setMessage(content)
                return
            }
            if (this == 0.0) {
                // Changes the content of the message already built, instead of building a second
                // one.
                setMessage(content.apply { this.content = "您输入的归还数量格式错误，请重新输入！" })
                return
            }
            this!!.takeIf {
                it > 0.0
            }?.let {
                viewModelScope.launch {
                    this@DirectCouponRepaymentViewModel.handleCouponResult(
                        dataRepository.submitDirectCouponRepayment(
                            this@DirectCouponRepaymentViewModel.selectedCompact.value?.stockCode ?: "",
                            this@DirectCouponRepaymentViewModel.selectedCompact.value?.stockName ?: "",
                            quantity,
                            getCompactNoStr(),
                            getCompactDateStr(),
                            this@DirectCouponRepaymentViewModel.selectedCompact.value?.marketType ?: TradeMarketType.UNDEFINE
                        )
                    ) {
                        // Type 2 with MESSAGE_ID_TRANSACTION_CONFIRM marks this message as the
                        // confirmation. When the result has no title, the title falls back to the
                        // string resource.
                        val message = MessageInfo.Builder().apply {
                            setType(2)
                            setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                            setTitle(it.title ?: application.resources.getString(R.string.hx_wt_trade_repayment_coupon_direct_confirm_dialog_title))
                            setContent(it.data)
                        }.build()
                        setMessage(message)
                    }
                }
            }
        }
    }

    /**
     * Uses postValue, so this can be called from any thread, and the value reaches observers later
     * on the main thread.
     */
    fun updateAmountRepayment(amount: String) {
        mutableAmountRepayment.postValue(amount)
    }

    fun updateAvailableAmount(amount: String) {
        mutableAvailableAmount.postValue(amount)
    }

    /**
     * Stores a mutable copy of the given list, so later changes to the caller's list do not affect
     * the selected contracts.
     */
    fun updateContract(contract: List<ContractListItemInfo>) {
        mutableContract.postOrSetValue(contract.toMutableList())
    }

    fun updateLiabilityNumber(amount: String) {
        this.mutableLiabilityNumber.postValue(amount)
    }

    /**
     * The value is posted, so reading selectedCompact right after this call may still return the
     * previous compact.
     */
    fun updateSelectedCompactInfo(compactInfo: CompactInfo?) {
        this.mutableSelectedCompact.postValue(compactInfo)
    }

}
