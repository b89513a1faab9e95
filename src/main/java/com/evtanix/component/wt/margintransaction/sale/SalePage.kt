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
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypePage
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
open class SalePage : BaseTransactionOrderTypePage() {

    open var selectedContractType: ContractTypeInfo? = null

    override fun getInputBackgroundRes() = R.drawable.hx_wt_margin_transaction_item_stock_sale_bg

    override val viewModel: HXBladeViewModel get() = viewModel

    override fun getQueryViewModel(): HXBladeQueryViewModel = viewModel

    override fun getPriceHintRes() = R.string.hx_wt_margin_transaction_et_stock_price_sale_hint

    override fun getPriceProtectHintRes() = R.string.hx_wt_margin_transaction_et_stock_price_protect_hint

    override fun getButtonBackgroundRes() = R.drawable.hx_wt_margin_trade_type_sell_btn_select_bg

    override fun getQuantityHintRes() = R.string.hx_wt_margin_transaction_et_stock_num_sale_hint

    override fun getLayoutLimitRes() = R.drawable.flash_trade_chicang_bg

    override fun getPriceTypeBackgroundRes() = R.drawable.hx_base_wt_btn_sale_bg

    override fun getPlusRes() = R.drawable.hx_wt_margin_transaction_icon_sell_plus

    override fun getMinusRes() = R.drawable.hx_wt_margin_transaction_icon_sell_minus

    override fun getMaxSelectTipRes(): Int = R.string.hx_wt_margin_transaction_zdhyhk_max_nu_tip

    /**
     * Built once on first use and reused, so selections survive between openings. setZdEnabled and
     * onContractMethodChanged clear them explicitly.
     */
    private val selectDialog by lazy {
        SelectHKHYBottomSheetDialog(
            context,
            maxSelectCount = getMaxSelectCount(),
            maxSelectTipRes = getMaxSelectTipRes()
        )
    }

    open fun getSelectHKHYDialog(): SelectHKHYBottomSheetDialog {
        return selectDialog
    }

    private val binding by ViewBindingLazy(PageWtMarginTransactionSaleBinding::class, this, null)

    override val viewBinding: ViewBinding get() {
        return binding
    }

    private val viewModel by viewModels<SaleViewModel>()

    override fun getTransactionViewModel(): SaleViewModel {
        return viewModel
    }

    override fun initExtraViews() {
        // The search starts with type 2, the same type onTradeTypeSelected uses for non-RONG trade
        // types.
        val stockSearch = WTStockSearch(context, 2)
        this.stockSearch = stockSearch
        this.stockSearch.init(this, viewModel)
    }

    override fun onTradeConfirmed() {
        submitTransaction()
    }

    override fun onCreate() {
        super.onCreate()
        // Every emission opens the dialog. queryRZFZ, called after each contract selection
        // request, therefore always ends with the dialog showing the fresh list.
        viewModel.rzfzList.observe(this) { queryModel ->
            showSelectDialog(queryModel as HXQueryModel?)
        }
        getContractRepaymentView().addTradeContractChangeListener(object :
            HXUITradeContractListener {
            override fun onContractMethodChanged(type: Int) {
                this@SalePage.onContractMethodChanged(type)
            }

            override fun onContractTypeChanged(contractType: ContractTypeInfo?) {
                applyContractType(contractType)
            }
        })
        getContractRepaymentView().addSelectZDHKHYListener(object : HXUISelectZDHKHYListener {
            override fun onSelectZDHKHY() {
                // The amount is refreshed before the debt query so the display reflects the
                // current selection while the list loads.
                refreshAmountDisplay()
                viewModel.queryRZFZ()
            }
        })
        getSelectHKHYDialog()
            .addListener(object : HXUIFinishSelectZDHKHYListener {
                override fun onFinishSelect(selectRows: Set<Int>) {
                    onSelectRowsFinished(selectRows)
                }
            })
        // Capital updates refresh the amount only in HUAN mode, because only the repayment view
        // shows that figure.
        viewModel.capitalModel.observe(viewModel) {
            if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                refreshAmountDisplay()
            }
        }

        holdingTableView.setOnRowClickListener { row, _ ->
            consecutiveLayout.smoothScrollToChild(llContainer)
            onRowSelected(row)
        }

        viewModel.originalPositionList.observe(this) { result ->
            val newList = ArrayList<EQBasicStockInfo>()
            // A null result yields an empty list, which still replaces the search candidates.
            val list: List<AbstractInformation>? = result as List<AbstractInformation>?
            list?.forEach {
                val newE = EQBasicStockInfo(it.exchangeCode, it.stockName).apply {
                    mTradeMarket = it.marketType.value
                }
                newList.add(newE)
            }
            stockSearch.setStockList(newList)
        }

        viewModel.contractTypeList.observe(this) { obj->
            val list = obj as List<ContractTypeInfo>
            getContractRepaymentView()?.setContractTypeList(list)
            val isCompatible = MarginTransactionPropertyUtils.getInstance().showRepaymentType
            // This visibility also decides whether validateContractType demands a selection.
            getContractRepaymentView().clRepaymentType.visibility =
                if (list.isNotEmpty() && isCompatible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示我的融资负债列表
     */
    open fun showSelectDialog(hxQueryModel: HXQueryModel? = null) {
        getSelectHKHYDialog().apply {
            getQueryView()?.setModel(hxQueryModel)
            show()
        }
    }

    /**
     * 点击持仓列表中的行，用该行的股票信息刷新下单区
     */
    open fun onRowSelected(rowIndex: Int) {
        // A tap with no loaded model or no row at that index is ignored.
        val model =
            viewModel.queryModel.value as HXQueryModel? ?: return
        val row = model.getRow(rowIndex) ?: return
        // row_data may be a plain AbstractInformation or a WrapperPositionInfo. Either way, the
        // old order inputs are cleared before the new stock is set, so they do not carry over.
        row["row_data"]?.let {
            if (it is AbstractInformation) {
                viewModel.clearData()
                viewModel.updateStockCode(it.exchangeCode, it.stockName, it.stockCode, it.marketType)
            }
            if (it is WrapperPositionInfo) {
                it.getPositionInfo()?.let { positionInfo ->
                    viewModel.clearData()
                    viewModel.updateStockCode(
                        positionInfo.exchangeCode, positionInfo.stockName,
                        positionInfo.stockCode, positionInfo.marketType
                    )
                }
            }
        }
    }

    override fun setZdEnabled(isZD: Boolean) {
        // Clears everything tied to the previous choice: picked contracts, contract type, and the
        // dialog's selected rows. The table is then notified so its checkmarks disappear too.
        compactInfoList.clear()
        selectedContractType=null
        getContractRepaymentView().clearContractRepaymentInfo(isZD)
        getSelectHKHYDialog().getRowSelector().getSelectedRows().clear()
        getSelectHKHYDialog().getQueryView()?.tableView?.notifyRowsChange()
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return TransactionHoldingAdapter(context, viewModel, sortFunction)
    }

    open fun onContractMethodChanged(contractMethod: Int) {
        // Changing the method resets the chosen contract type and queries the type list again, so
        // a type picked under the old method is never submitted.
        viewModel.updatePositionType(1)
        viewModel.queryContractType()
        selectedContractType=null
        refreshAmountDisplay()
        //任意还款清除选中的合约
        if(contractMethod==0){
            compactInfoList.clear()
            getSelectHKHYDialog().getRowSelector().getSelectedRows().clear()
            getContractRepaymentView().updateContractNumber(compactInfoList.map { it.contractNo })
        }
    }

    /**
     * 更新总融资金额
     */
    open fun updateTotalAmount() {
        val debetView = getDebetView()
        debetView.visibility = View.VISIBLE
        var totalAmount: Double = 0.0
        // For example, contracts owing 1000.5 and 250 give 1250.5, formatted by getPriceFormat.
        compactInfoList.forEach {
            totalAmount += it.debtAmount
        }
        debetView.setValueText(getPriceFormat().format(totalAmount))
    }

    override fun refreshAmountDisplay() {
        val debetView = getDebetView()
        // -1 和 0 显示资金数值，1 汇总已选合约金额
        when (getContractRepaymentView().contractMethod) {
            -1, 0 -> {
                // When the capital query has not yet produced a value, the amount view keeps its
                // previous text, and no capital figure is shown.
                val model = viewModel.capitalModel.value as CapitalInfo? ?: return
                debetView.setValueText(
                    getPriceFormat().format(
                        if (MarginTransactionPropertyUtils.getInstance().useWithdrawableFunds)
                            model.withdrawableFunds else model.marginCallLine))
            }
            1 -> {
                updateTotalAmount()
            }
        }
    }

    open fun isTransactionHelperEnabled(): Boolean {
        return TransactionHelper.isReturnCouponEnabled()
    }

    /**
     * 选中的行， 更新
     * @param selectRows 选中的行
     */
    open fun onSelectRowsFinished(selectRows: Set<Int>?) {
        // The list is rebuilt from scratch, using row indices into the current rzfzList. With a
        // null list, or rows whose row_data is not a CompactInfo, nothing is added and the total
        // shows 0.
        compactInfoList.clear()
        val rzfzList = viewModel.rzfzList.value as HXQueryModel?
        rzfzList?.rows?.forEachIndexed { index, entity ->
            if (selectRows?.contains(index) == true) {
                (entity.get("row_data", null) as CompactInfo?)?.let {
                    compactInfoList.add(it)
                }
            }
        }
        getContractRepaymentView().updateContractNumber(compactInfoList.map { it.contractNo })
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
    open fun submitTransaction() {
        // With the helper off, no repayment checks run and the order is confirmed directly.
        if (!isTransactionHelperEnabled()) {
            viewModel.requestTransactionConfirm(checkNeedEleSign = true)
        } else {
            when (getTradeTypeButton().tradeTypeCurrent) {
                HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                    // The checks run in this order and stop at the first failure, so only one
                    // prompt appears: method, then the specified contract selection, then the
                    // contract type.
                    if(!validateContractMethod())return
                    if(!validateZdhkhySelection())return
                    if(!validateContractType())return
                    // When getContractMethod yields null for the current method, no confirm
                    // request is sent and no dialog is shown.
                    TransactionHelper.getContractMethod(
                        getContractRepaymentView().contractMethod, false)?.let { returnContract ->
                        viewModel.requestTransactionConfirm(
                            checkNeedEleSign = true,
                            extraParam = TransactionExtraParamForZDHK(
                                returnContract, selectedContractType, compactInfoList
                            ),
                        )
                    }
                }
                else -> {
                    viewModel.requestTransactionConfirm(checkNeedEleSign = true)
                }
            }
        }
    }

    private fun validateContractMethod() : Boolean {
        // 校验委托方式选择
        if (getTradeTypeButton().tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN  &&
            getContractRepaymentView().contractMethod == -1
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_input_mqhk_method_tip)
            return false
        }
        return true
    }

    private fun validateContractType() : Boolean {
        // 校验合同类型选择
        if (getTradeTypeButton().tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN
            && getContractRepaymentView().clRepaymentType.visibility == View.VISIBLE
            && getContractRepaymentView().getContractType() == null
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_input_mqhk_type_tip)
            return false
        }
        return true
    }

    private fun validateZdhkhySelection() : Boolean {
        // 校验指定还款合约选择
        if (getTradeTypeButton().tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN
            && getContractRepaymentView().contractMethod==1
            && compactInfoList.isEmpty()
        ) {
            viewModel.showDialog(R.string.hx_wt_margin_transaction_not_select_mqhk_zdhkhy_tip)
            return false
        }
        return true
    }

    fun applyContractType(contractType: ContractTypeInfo?) {
        this.selectedContractType = contractType
    }

    override fun onTradeTypeSelected(tradeType: HXUITradeTypeButton.TRADE_TYPE) {
        if (tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
            // The repayment view appears in HUAN only when the helper is enabled. Search type 2 is
            // used here, as for every type except RONG.
            if (isTransactionHelperEnabled()) {
                getContractRepaymentView().visibility = View.VISIBLE
            }
            stockSearch.setSearchType(2)
        } else {
            // Only RONG uses search type 3. Leaving HUAN also hides the repayment view and clears
            // its input, so stale contract data is not kept.
            stockSearch.setSearchType(if(tradeType==HXUITradeTypeButton.TRADE_TYPE.RONG) 3 else 2)
            getContractRepaymentView().visibility = View.GONE
            getContractRepaymentView().clearContractRepaymentInfo()
        }
    }
}
