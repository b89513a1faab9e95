/*
 * Drives a margin "direct repayment on contract" screen. It pulls capital figures, the contract
 * list, the repayment method and the repayment types from IDataRepository, and publishes display
 * strings through LiveData. When the method index is 0, the totals come from the account-wide
 * DirectRepaymentInfo. When it is 1, the user ticks contracts, and selectedChanged keeps the
 * contract numbers, trade dates and BigDecimal totals in step. submitDirectRepaymentOnContract
 * turns the current state into confirmation items, and orderDirectRepaymentOnContract places the
 * order, then resets the form and reloads it.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract

import android.app.Application
import android.widget.CheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DirectRepaymentInfo
import com.evtanix.component.wt.margintransaction.formatDouble
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.repayment.handleResult
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Application is injected for reading resources and showing toasts, and the repository supplies
 * every query and submission below.
 */
class DirectRepaymentOnContractViewModel @Inject constructor(
    private val application: Application,
    private val dataRepository: IDataRepository
) : HXBladeQueryViewModel() {

    companion object {
        /**
         * The default repayment type.
         */
        const val DEFAULT_REPAYMENT_TYPE = 0

        /**
         * Id of the success message posted through setMessage once a repayment order is accepted.
         */
        const val ORDER_DIRECT_REPAYMENT_INSERT_SUCCESS_ID = 100002
    }



    /**
     * Used only when multi-contract selection is off. It holds the item ticked last so that item's
     * isSelect can be cleared when another one is chosen.
     */
    private var lastCheckedContract: ContractListItemInfo? = null

    /**
     * Latest capital info from queryCapitalInfo, kept so updateContractMethodLayout can restore
     * the account-wide figures when switching back to index 0.
     */
    private var originInfo : DirectRepaymentInfo? = null

    private val _contract by lazy {
        MutableLiveData<String>()
    }
    val contract: LiveData<String>
        get() = _contract

    private val _totalLiabilities by lazy {
        MutableLiveData<String>()
    }
    val totalLiabilities: LiveData<String>
        get() = _totalLiabilities

    private val _unpayAmount by lazy {
        MutableLiveData<String>()
    }
    val unpayAmount: LiveData<String>
        get() = _unpayAmount

    private val _unpayInterest by lazy {
        MutableLiveData<String>()
    }
    val unpayInterest: LiveData<String>
        get() = _unpayInterest

    private val _repaymentType by lazy {
        MutableLiveData<String>()
    }
    val repaymentType: LiveData<String>
        get() = _repaymentType

    private val _amountRepayment by lazy {
        MutableLiveData<String>()
    }
    val amountRepayment: LiveData<String>
        get() = _amountRepayment

    private val _contractTypeList by lazy {
        MutableLiveData<List<DirectRepaymentTypeInfo>?>()
    }
    val contractTypeList: LiveData<List<DirectRepaymentTypeInfo>?>
        get() = _contractTypeList


    /**
     * Starts at 0, so the first capital query fills the account-wide totals. postValue is
     * asynchronous, so reading .value right after updateContractMethodLayout may still return the
     * old index.
     */
    private val _methodIndex by lazy {
        MutableLiveData<Int>(0)
    }

    val methodIndex: LiveData<Int>
        get() = _methodIndex



    private val _amountAvailable by lazy {
        MutableLiveData<String>()
    }
    val amountAvailable: LiveData<String>
        get() = _amountAvailable

    private val _repaymentMethod by lazy {
        MutableLiveData<String>()
    }
    val repaymentMethod: LiveData<String>
        get() = _repaymentMethod


    /**
     * Receives the confirmation rows built by submitRepaymentDetails.
     */
    private val _confirm = MutableLiveData<ArrayList<DialogConfirmAdapter.Item>>()

    val confirm: LiveData<ArrayList<DialogConfirmAdapter.Item>> = _confirm

    /**
     * The contracts selected.
     */
    internal val contracts: ArrayList<String> = ArrayList(0)

    /**
     * Trade dates are added only when non-null and removed by value. Its entries therefore follow
     * the same ticks as contracts, but its size can differ when a field is null.
     */
    internal val contractDates: ArrayList<String> = ArrayList(0)

    /**
     * Running sums over the ticked contracts. Interest here includes each contract's fare, so
     * ticking interest 10 with fare 2 adds 12.
     */
    internal var totalUnpayInterest: BigDecimal = BigDecimal.ZERO

    private var totalUnpayAmount: BigDecimal = BigDecimal.ZERO

    private var totalLiability: BigDecimal = BigDecimal.ZERO

    /**
     * -1 means no repayment type is chosen. It is set only by updateRepaymentType, and a full
     * clear puts it back to -1.
     */
    var contractTypeIndex: Int = -1

    /**
     * Resets only the sums; the contract and date lists are left to the callers.
     */
    private fun clearCalculate() {
        totalUnpayInterest = BigDecimal.ZERO
        totalUnpayAmount = BigDecimal.ZERO
        totalLiability = BigDecimal.ZERO
    }

    /**
     * Callers invoke this only with at least one contract. For ["A","B","C"] it returns "A等3笔合约",
     * and for ["A"] just "A".
     */
    private fun getContractTip(): String {
        return if (contracts.size == 1) {
            contracts[0]
        } else "${contracts[0]}等${contracts.size}笔合约"

    }

    private fun handleQueryMethodResult(result: String?) {
        // Persists the method result (empty when null) and publishes the same value for the page.
        SPUtils.getDefaultInstance().putString3("zdhy_switch", result ?: "")
        _repaymentMethod.postValue(result ?: "")
    }

    private fun isSupportMultiContractRepayment(): Boolean {
        return TransactionHelper.isPriceProtectEnabled
    }

    private fun isSupportMultiContractRepaymentQueryType(): Boolean {
        return MarginTransactionPropertyUtils.getInstance().isMultiContractRepaymentEnabled
    }

    private fun isSupportZDHYRepayment(): Boolean {
        return TransactionHelper.isCollateralRollEnabled
    }

   /**
    * Resets the displayed contract and totals to "--". Only with clearInput does it also drop the
    * selections, the sums, the typed amount and the chosen type.
    */
   fun clear(clearInput: Boolean = false) {
        _contract.postValue("")
        _totalLiabilities.postValue("--")
        _unpayAmount.postValue("--")
        _unpayInterest.postValue("--")
        if (clearInput) {
            contracts.clear()
            contractDates.clear()
            clearCalculate()
            _amountRepayment.postValue("")
            contractTypeIndex = -1
            _repaymentType.postValue("")
        }
    }

    /**
     * Like clear(true), this zeroes the running totals, but keeps the entered amount and the
     * repayment type.
     */
    fun clearContractData() {
        _contract.postValue("")
        _totalLiabilities.postValue("--")
        _unpayAmount.postValue("--")
        _unpayInterest.postValue("--")
        contracts.clear()
        contractDates.clear()
        clearCalculate()
    }

    /**
     * Clears everything first so stale input cannot survive a reload. It then starts independent
     * coroutines, so their results can arrive in any order. Repayment types are fetched only when
     * the multi-contract property is on.
     */
    override fun loadDefaultData() {
        clear(true)
        queryRepaymentMethod()
        queryMarginCompactDetail()
        if (isSupportMultiContractRepaymentQueryType()) {
            queryRepaymentType()
        }
        queryCapitalInfo()
    }

    /**
     * Paging is not used; the whole list arrives through queryMarginCompactDetail.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * Submits the repayment order; on success resets the form and refreshes the data.
     */

    internal fun orderDirectRepaymentOnContract(
        order: Double,
        repayType: DirectRepaymentTypeInfo?
    ) {
        // Runs on viewModelScope's default dispatcher, so it is cancelled with the view model.
        viewModelScope.launch {
            val result = dataRepository.submitRepayment(
                order = order,
                contracts = contracts,
                contractDates = contractDates,
                repayType = repayType
            )
            // On success it resets the input, re-posts the current method index (which clears
            // selections again when it is 1), reloads all data and shows a type-2 message whose
            // content is the server's data.
            handleResult(result) {
                clear(true)
                updateContractMethodLayout(_methodIndex.value ?: 0)
                loadDefaultData()
                val messageBuilder = MessageInfo.Builder().apply {
                    setType(2)
                    setId(ORDER_DIRECT_REPAYMENT_INSERT_SUCCESS_ID)
                    setContent(it.data)
                }
                setMessage(messageBuilder.build())
            }
        }
    }

    fun queryCapitalInfo() {
        // Runs on IO, which is why every update below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = dataRepository.queryDirectRepaymentInfo()
            handleResult(result) {
                originInfo = it.data
                val info = it.data
                _amountAvailable.postValue(info?.amountAvailable?.formatDouble(2))
                // The summary fields are overwritten only in mode 0; in mode 1 they keep the
                // contract-based sums. With interest 1.5 and fee 0.25 the sum 1.75 is formatted. A
                // null interest posts null even when a fee exists.
                if (_methodIndex.value == 0) {
                    _totalLiabilities.postValue(info?.totalLiabilities?.formatDouble(2))
                    _unpayInterest.postValue(
                        info?.contractInterest?.let { interest ->
                            (interest + (info?.contractFee ?: 0.0)).formatDouble(2) }
                    )
                    _unpayAmount.postValue(info?.constractCosts?.formatDouble(2))
                }
            }
        }
    }

    /**
     * Queries the contract detail list and sets it as the page model.
     */
    internal fun queryMarginCompactDetail() {
        viewModelScope.launch {
            val result = dataRepository.queryMainList()
            handleResult(result) {
                // Hands the list data to the base query page as its model.
                setModel(result.data)
            }
        }
    }

    fun queryRepaymentMethod() {
        viewModelScope.launch {
            // No success check is made here; a null result is stored and shown as an empty string.
            val result = dataRepository.queryContractNumber()
            handleQueryMethodResult(result.data)
        }
    }

    fun queryRepaymentType() {
        // The list is fetched once and then cached. On failure three fixed types are used instead.
        // On success with null data nothing is posted, so the next call retries.
        if (_contractTypeList.value.isNullOrEmpty()) {
            viewModelScope.launch {
                val result = dataRepository.queryDirectRepaymentTypes()
                if (result.isSuccess) {
                    result.data?.let {
                        _contractTypeList.postValue(it)
                    }
                } else {
                    _contractTypeList.postValue(
                        listOf(
                            DirectRepaymentTypeInfo(
                                DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST,
                                DirectRepaymentPayType.RepayType_PRINCIPAL_INTEREST.text
                            ),
                            DirectRepaymentTypeInfo(
                                DirectRepaymentPayType.RepayType_INTEREST,
                                DirectRepaymentPayType.RepayType_INTEREST.text
                            ),
                            DirectRepaymentTypeInfo(
                                DirectRepaymentPayType.RepayType_PRINCIPAL,
                                DirectRepaymentPayType.RepayType_PRINCIPAL.text
                            )
                        )
                    )
                }

            }
        }
    }

    /**
     * Triggered when a list item is selected or deselected.
     * @param contractListItemInfo The item's value.
     * @param checkBox The item's check box, unchecked again when the selection limit is reached.
     */
    fun selectedChanged(contractListItemInfo: ContractListItemInfo, checkBox: CheckBox?) {
        // Selection only counts in mode 1. isSelect is read as the item's new state, already
        // toggled by the caller.
        if (methodIndex.value != 1) return
        // The limit comes from an integer resource and is checked against the contracts already
        // held. With a limit of 5 and 5 held, a sixth tick is undone and a toast is shown.
        if (contractListItemInfo.isSelect && (contracts.size >= application.resources.getInteger(
                R.integer.hx_wt_margin_trade_sale_contract_repayment_max
            ))) {
            //The maximum number of selectable items exceeded.
            checkBox?.run {
                isChecked = false
                contractListItemInfo.isSelect = false
            }
            HXToast.makeText(
                application,
                application.resources.getString(
                    R.string.hx_wt_margin_trade_sale_contract_repayment_max_tip
                ),
                HXToast.DURATION_MEDIUM
            ).show()
            return
        }

        // A deselection subtracts exactly what was added when the item was ticked, so the sums
        // fall back to their earlier values.
        if (!contractListItemInfo.isSelect) {
            //This is a selected item that needs to be deselected.
            contracts.remove(contractListItemInfo.compactNo)
            contractDates.remove(contractListItemInfo.tradeDate)
            //unpayAmount
            totalUnpayAmount = totalUnpayAmount.subtract(
                contractListItemInfo.currentCompactAmount?.let {
                    // Going through toString keeps the decimal as printed: 0.1 becomes 0.1, not
                    // the long binary expansion that BigDecimal(Double) would give.
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO
            )
            //unpayInterest
            totalUnpayInterest = totalUnpayInterest.subtract(
                (contractListItemInfo.currentCompactInterest?.let {
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO)
                    .add(
                        contractListItemInfo.currentCompactFare?.let {
                            BigDecimal(it.toString())
                        } ?: BigDecimal.ZERO
                    ))
            //liability
            totalLiability = totalLiability.subtract(
                contractListItemInfo.totalDebt?.let {
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO
            )
        } else {
            //If the user has just selected the contract, we will first clear any previously selected contract.
            if (!isSupportMultiContractRepayment()) {
                contracts.clear()
                contractDates.clear()
                lastCheckedContract?.isSelect = false
                lastCheckedContract = contractListItemInfo
                //When the user reselects a contract, the previous selection will be cleared.
                totalUnpayAmount = BigDecimal.ZERO
                totalUnpayInterest = BigDecimal.ZERO
                totalLiability = BigDecimal.ZERO
            }
            contractListItemInfo.compactNo?.run {
                //  keep exist contract number
                contracts.add(this)
            }
            contractListItemInfo.tradeDate?.let {
                //  keep exist contract tradeDate
                contractDates.add(it)
            }
            //unpayAmount
            totalUnpayAmount = totalUnpayAmount.add(
                contractListItemInfo.currentCompactAmount?.let {
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO
            )
            //unpayInterest
            totalUnpayInterest = totalUnpayInterest.add(
                (contractListItemInfo.currentCompactInterest?.let {
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO)
                    .add(
                        contractListItemInfo.currentCompactFare?.let {
                            BigDecimal(it.toString())
                        } ?: BigDecimal.ZERO
                    ))

            totalLiability = totalLiability.add(
                contractListItemInfo.totalDebt?.let {
                    BigDecimal(it.toString())
                } ?: BigDecimal.ZERO
            )
        }
        // When nothing is left, only the display is reset; the lists are already empty and the
        // sums are back at their starting point.
        if (contracts.size == 0) {
            //If no contracts are selected, the UI is reset with the default values.
            clear(false)
        } else {
            _contract.postValue(getContractTip())
            // The totals are shown only when the collateral-roll flag is set; otherwise only the
            // contract label changes.
            if (isSupportZDHYRepayment()) {
                _unpayAmount.postValue(totalUnpayAmount.toDouble().formatDouble(2))
                _unpayInterest.postValue(totalUnpayInterest.toDouble().formatDouble(2))
                _totalLiabilities.postValue(totalLiability.toDouble().formatDouble(2))
            }
        }
    }

    /**
     * Sends the strings currently on screen ("" when unset) together with the selected contracts,
     * dates, method and type. The server returns the rows for the confirmation dialog.
     */
    internal fun submitDirectRepaymentOnContract(order: String, method: String, repayType: DirectRepaymentTypeInfo?) {
        viewModelScope.launch (Dispatchers.IO){
            val result = dataRepository.submitRepaymentDetails(
                totalLiabilities = _totalLiabilities.value ?: "",
                unpayAmount = _unpayAmount.value ?: "",
                unpayInterest = _unpayInterest.value ?: "",
                amountAvailable = _amountAvailable.value ?: "",
                order = order,
                contracts = contracts,
                contractDates = contractDates,
                repayMethod = method,
                repayType = repayType
            )
            handleResult(result) {
                // Copied into a new ArrayList so the dialog gets its own list, empty when the data
                // is null.
                _confirm.postValue(ArrayList(it.data ?: listOf()))
            }
        }
    }

    fun updateAmountRepaymment(amount: String) {
       _amountRepayment.postValue(amount)
    }

    /**
     * Switching to index 1 clears earlier selections so they do not carry over. For index 0 with
     * loaded info, the account-wide figures are restored. postValue returns Unit, so the fallback
     * runs only when takeIf yields null. That fallback posts "--" when no contracts are held,
     * otherwise the current sums.
     */
    fun updateContractMethodLayout(index: Int) {
        _methodIndex.postValue(index)
        //需要手动清除合约数据，否则会一直存在
        if (index == 1) {
            clearContractData()
        }
        originInfo?.takeIf { index == 0 }?.run {
            _totalLiabilities.postValue(this.totalLiabilities?.formatDouble(2))
            _unpayInterest.postValue(
                contractInterest?.let { interest ->
                    (interest + (contractFee ?: 0.0)).formatDouble(2) }
            )
            _unpayAmount.postValue(constractCosts?.formatDouble(2))
        } ?: run {
            _unpayAmount.postValue(if (contracts.size == 0) "--" else totalUnpayAmount.toDouble().formatDouble(2))
            _unpayInterest.postValue(if (contracts.size == 0) "--" else totalUnpayInterest.toDouble().formatDouble(2))
            _totalLiabilities.postValue(if (contracts.size == 0) "--" else totalLiability.toDouble().formatDouble(2))
        }
    }

    /**
     * Ignores the call while the list is empty or the index is past its end. For example, with
     * three types, index 2 selects the last one and index 3 changes nothing.
     */
    fun updateRepaymentType(indexOfList: Int) {
        _contractTypeList.value?.takeIf {
            it.isNotEmpty() && indexOfList < it.size
        }?.run {
            contractTypeIndex = indexOfList
            _repaymentType.postValue(this[indexOfList].showText)
        }
    }
}
