/*
 * Sell-side order page: it binds the sale layout, wires a SaleViewModel and lets the user pick a
 * stock from search or the holdings table. For the HUAN trade type with TransactionHelper enabled,
 * it also collects a contract method, a contract type and a set of selected contracts before
 * submitting. onCreate registers the observers and listeners that fill two shared fields,
 * compactInfoList and selectedContractType. onSelectRowsFinished, onContractMethodChanged,
 * clearContractRepayment and onTradeTypeSelected rebuild or reset those fields. submitTransaction
 * checks them through three validators and passes them to requestTransactionConfirm.
 */
package com.evtanix.component.wt.margintransaction.sale

import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.TransactionHoldingAdapter
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUIFinishSelectZDHKHYListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUISelectZDHKHYListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeContractListener
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionSaleBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.margintransaction.init
import com.evtanix.component.wt.margintransaction.sale.dialog.SelectHKHYBottomSheetDialog
import com.evtanix.plat.android.R

/**
 * 卖出页面
 */
@HXPageEntryPoint
open class SalePage : Hilt_SalePage() {

    /**
     * Set by applyContractType from the contract listener. Reset to null on any contract method
     * change, on clearContractRepayment and when leaving HUAN. Passed into
     * TransactionExtraParamForZDHK on submit.
     */
    open var selectedContractType: ContractTypeInfo? = null

    override val inputBackgroundRes get() = R.drawable.hx_wt_margin_transaction_item_stock_sale_bg

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val priceHintRes get() = R.string.hx_wt_margin_transaction_et_stock_price_sale_hint

    override val priceProtectHintRes get() = R.string.hx_wt_margin_transaction_et_stock_price_protect_hint

    override val orderTypeBackgroundRes get() = R.drawable.hx_wt_margin_trade_type_sell_btn_select_bg

    override val quantityInputHintRes get() = R.string.hx_wt_margin_transaction_et_stock_num_sale_hint

    override fun positionSelectorStyle() = R.drawable.flash_trade_chicang_bg

    override val priceTypeBackgroundRes get() = R.drawable.hx_base_wt_btn_sale_bg

    override val plusRes get() = R.drawable.hx_wt_margin_transaction_icon_sell_plus

    override val minusRes get() = R.drawable.hx_wt_margin_transaction_icon_sell_minus

    override val maxSelectTipRes: Int get() = R.string.hx_wt_margin_transaction_zdhyhk_max_nu_tip

    /**
     * Built on first access, so maxSelectNum and maxSelectTipRes are read once at that moment;
     * later changes do not reach the existing dialog.
     */
    private val selectDialog by lazy {
        SelectHKHYBottomSheetDialog(
            context,
            maxSelectNum = maxSelectNum,
            maxSelectCountTip = maxSelectTipRes
        )
    }

    /**
     * Every use in this class goes through this method rather than selectDialog. An override
     * therefore replaces the dialog everywhere, including listener registration and selection
     * clearing.
     */
    open fun getSelectHKHYDialog(): SelectHKHYBottomSheetDialog {
        return selectDialog
    }

    private val binding by ViewBindingLazy(PageWtMarginTransactionSaleBinding::class, this, null)

    override val viewBinding: ViewBinding get() {
        return binding
    }

    open val transactionViewModel: SaleViewModel by viewModels<SaleViewModel>()

    /**
     * All page code reads viewModel, so overriding transactionViewModel in a subclass changes the
     * model used by observers, queryViewModel and submission.
     */
    override val viewModel: SaleViewModel get() {
        return transactionViewModel
    }

    override fun initExtraViews() {
        // Search type 2 matches the value onTradeTypeSelected uses for HUAN and for every type
        // other than RONG. The field is assigned before init because init is called on the field.
        val stockSearch = WTStockSearch(context, 2)
        this.mStockSearch = stockSearch
        this.mStockSearch.init(this, viewModel)
    }

    open fun onTradeConfirmed() {
        // Routing confirmation through submitTransaction keeps the HUAN validations in the path.
        submitTransaction()
    }

    override fun onCreate() {
        super.onCreate()
        // Each emission of rzfzList opens the selection dialog. onSelectRowsFinished later reads
        // rows from this same LiveData value, so the dialog's row indexes map onto this list.
        viewModel.rzfzList.observe(this) { queryModel ->
            showSelectDialog(queryModel)
        }
        rootContractRepayment.addTradeContractChangeListener(object :
            HXUITradeContractListener {
            override fun onContractMethodChanged(type: Int) {
                this@SalePage.onContractMethodChanged(type)
            }

            override fun onContractTypeChanged(contractType: ContractTypeInfo?) {
                applyContractType(contractType)
            }
        })
        rootContractRepayment.addSelectZDHKHYListener(object : HXUISelectZDHKHYListener {
            override fun onSelect() {
                refreshAmountDisplay()
                // The query result arrives through the rzfzList observer above, which then shows
                // the dialog.
                viewModel.queryRZFZ()
            }
        })
        getSelectHKHYDialog()
            .addListener(object : HXUIFinishSelectZDHKHYListener {
                override fun onFinishSelect(selectRows: Set<Int>) {
                    onSelectRowsFinished(selectRows)
                }
            })
        // Observed with the view model as lifecycle owner rather than the page. Capital updates
        // refresh the display only while the trade type is HUAN.
        viewModel.capitalModel.observe(viewModel) {
            if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                refreshAmountDisplay()
            }
        }

        getTableView().setOnRowClickListener { row, _ ->
            cslRoot.smoothScrollToChild(llComponentWtMarginTransaction)
            // The order area is scrolled into view before it is refilled from the selected row.
            onRowSelected(row)
        }

        viewModel.originalPositionList.observe(this) { result ->
            val newList = ArrayList<EQBasicStockInfo>()
            // A null result yields an empty list, which clears the search candidates.
            val list: List<AbstractInformation>? = result as List<AbstractInformation>?
            list?.forEach {
                val newE = EQBasicStockInfo(it.exchangeCode, it.stockName).apply {
                    mTradeMarket = it.marketType.value
                }
                newList.add(newE)
            }
            mStockSearch.setStockList(newList)
        }

        viewModel.contractTypeList.observe(this) { obj->
            val list = obj as List<ContractTypeInfo>
            rootContractRepayment?.setContractTypeList(list.toMutableList())
            val isCompatible = MarginTransactionPropertyUtils.getInstance().showRepaymentType
            // The type selector is shown only for a non-empty list with showRepaymentType on;
            // validateContractType depends on this visibility.
            rootContractRepayment.clRepaymentType.visibility =
                if (list.isNotEmpty() && isCompatible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示我的融资负债列表
     */
    open fun showSelectDialog(hxQueryModel: HXQueryModel? = null) {
        getSelectHKHYDialog().apply {
            // With the default null model, setModel receives null. If queryView is null, the
            // dialog is still shown.
            queryView?.setModel(hxQueryModel)
            show()
        }
    }

    /**
     * 点击持仓列表中的行，用该行的股票信息刷新下单区
     */
    open fun onRowSelected(rowIndex: Int) {
        val model =
            viewModel.queryModel.value ?: return
        val row = model.getRow(rowIndex) ?: return
        row.get<Any>("row_data")?.let {
            if (it is AbstractInformation) {
                viewModel.clearData()
                viewModel.updateStockCode(it.exchangeCode, it.stockName, it.stockCode, it.marketType)
            }
            if (it is WrapperPositionInfo) {
                it.positionInfo?.let { positionInfo ->
                    viewModel.clearData()
                    viewModel.updateStockCode(
                        positionInfo.exchangeCode, positionInfo.stockName,
                        positionInfo.stockCode, positionInfo.marketType
                    )
                }
            }
        }
    }

    override fun clearContractRepayment(isZD: Boolean) {
        // Clears the local list, the selected type, the widget and the dialog's selected rows,
        // then repaints the table so the dialog matches compactInfoList.
        compactInfoList.clear()
        selectedContractType=null
        rootContractRepayment.clearContractRepaymentInfo(isZD)
        getSelectHKHYDialog().adapter.selectedRows.clear()
        getSelectHKHYDialog().queryView?.tableView?.notifyRowsChange()
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return TransactionHoldingAdapter(context, viewModel, sortCondition)
    }

    open fun onContractMethodChanged(contractMethod: Int) {
        // Any method change resets the position type to 1, re-queries contract types and drops the
        // chosen type. Only method 0 also drops the selected contracts; method 1 keeps the earlier
        // selection.
        viewModel.updatePositionType(1)
        viewModel.queryContractType()
        selectedContractType=null
        refreshAmountDisplay()
        //任意还款清除选中的合约
        if(contractMethod==0){
            compactInfoList.clear()
            getSelectHKHYDialog().adapter.selectedRows.clear()
            rootContractRepayment.updateContractNumber(compactInfoList.map { it.contractNo })
        }
    }

    /**
     * 更新总融资金额
     */
    open fun updateTotalAmount() {
        // Sums totalDebt over the selected contracts, for example 1200.5 and 300 give 1500.5
        // before formatting. An empty list shows a formatted zero.
        val debetView = debetView
        debetView.visibility = View.VISIBLE
        var totalAmount: Double = 0.0
        compactInfoList.forEach {
            totalAmount += it.totalDebt
        }
        debetView.valueText = (decimalFormat.format(totalAmount))
    }

    open fun refreshAmountDisplay() {
        val debetView = debetView
        // -1 和 0 显示资金数值，1 汇总已选合约金额
        when (rootContractRepayment.getContractMethod()) {
            -1, 0 -> {
                val model = viewModel.capitalModel.value ?: return
                debetView.valueText = (
                    decimalFormat.format(
                        if (MarginTransactionPropertyUtils.getInstance().showWithdrawableFunds)
                            model.withdrawableFunds else model.marginCallLine))
            }
            1 -> {
                updateTotalAmount()
            }
        }
    }

    open fun isTransactionHelperEnabled(): Boolean {
        // This one switch decides both the submit path and whether the repayment panel can appear
        // for HUAN.
        return TransactionHelper.isReturnCouponEnabled()
    }

    /**
     * 选中的行， 更新
     * @param selectRows 选中的行
     */
    open fun onSelectRowsFinished(selectRows: Set<Int>?) {
        // Rebuilds the list from scratch in row order. For example, selectRows {0, 2} over three
        // rows adds rows 0 and 2, and a null set leaves the list empty. Rows whose row_data is
        // null or not a CompactInfo are skipped.
        compactInfoList.clear()
        val rzfzList = viewModel.rzfzList.value
        rzfzList?.rows?.forEachIndexed { index, entity ->
            if (selectRows?.contains(index) == true) {
                (entity.get("row_data", null) as CompactInfo?)?.let {
                    compactInfoList.add(it)
                }
            }
        }
        rootContractRepayment.updateContractNumber(compactInfoList.map { it.contractNo })
        refreshAmountDisplay()
    }

    /**
     *
     * 还券合约或我的负债为空时提示
     * 选择范围为空操作提示
     * 合同类型为空
     *
     * 获取还款合约
     */
    override fun submitTransaction() {
        // With the helper disabled, every trade type submits with no contract parameters.
        if (!isTransactionHelperEnabled()) {
            viewModel.requestTransactionConfirm(checkPriceLimit = true)
        } else {
            when (tradeTypeButton.tradeType) {
                HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                    // Checks run in the order method, selection, type. The first failure shows its
                    // dialog and stops, so only one tip appears at a time.
                    if(!validateContractMethod())return
                    if(!validateZdhkhySelection())return
                    if(!validateContractType())return
                    // If TransactionHelper.getContractMethod yields null, the let block is skipped
                    // and nothing is submitted, with no dialog shown.
                    TransactionHelper.getContractMethod(
                        rootContractRepayment.getContractMethod(), false)?.let { returnContract ->
                        viewModel.requestTransactionConfirm(
                            checkPriceLimit = true,
                            zdhyExtraParamForZDHK = TransactionExtraParamForZDHK(
                                returnContract, selectedContractType, compactInfoList
                            ),
                        )
                    }
                }
                else -> {
                    viewModel.requestTransactionConfirm(checkPriceLimit = true)
                }
            }
        }
    }

    /**
     * A HUAN order with method -1 is blocked with the tip dialog.
     */
    private fun validateContractMethod() : Boolean {
        // 校验委托方式选择
        if (tradeTypeButton.tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN  &&
            rootContractRepayment.getContractMethod() == -1
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_input_mqhk_method_tip)
            return false
        }
        return true
    }

    /**
     * A contract type is required only while the type selector is visible, which the
     * contractTypeList observer ties to a non-empty list.
     */
    private fun validateContractType() : Boolean {
        // 校验合同类型选择
        if (tradeTypeButton.tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN
            && rootContractRepayment.clRepaymentType.visibility == View.VISIBLE
            && rootContractRepayment.getContractType() == null
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_input_mqhk_type_tip)
            return false
        }
        return true
    }

    /**
     * Method 1 needs at least one entry in compactInfoList, the same list updateTotalAmount sums.
     */
    private fun validateZdhkhySelection() : Boolean {
        // 校验指定还款合约选择
        if (tradeTypeButton.tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN
            && rootContractRepayment.getContractMethod()==1
            && compactInfoList.isEmpty()
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_select_mqhk_zdhkhy_tip)
            return false
        }
        return true
    }

    fun applyContractType(contractType: ContractTypeInfo?) {
        // Called from the trade contract listener registered in onCreate.
        this.selectedContractType = contractType
    }

    override fun onTradeTypeSelected(tradeType: HXUITradeTypeButton.TRADE_TYPE) {
        // HUAN shows the repayment panel only when the helper is enabled and always uses search
        // type 2.
        if (tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
            if (isTransactionHelperEnabled()) {
                rootContractRepayment.visibility = View.VISIBLE
            }
            mStockSearch.setSearchType(2)
        } else {
            // RONG uses search type 3 and other types use 2. Leaving HUAN hides the panel and
            // resets the widget, the selected contracts, the contract type and the dialog's
            // selected rows.
            mStockSearch.setSearchType(if(tradeType==HXUITradeTypeButton.TRADE_TYPE.RONG) 3 else 2)
            rootContractRepayment.visibility = View.GONE
            rootContractRepayment.clearContractRepaymentInfo()
            compactInfoList.clear()
            selectedContractType = null
            getSelectHKHYDialog().adapter.selectedRows.clear()
        }
    }
}
