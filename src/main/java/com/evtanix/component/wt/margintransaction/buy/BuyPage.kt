/*
 * Buy-side margin order page that, when contract repayment mode is on, lets the user repay by
 * picking specific contracts from the holdings table. A row click toggles that row's checkbox and
 * updates the adapter's selected-row set. refreshContractNumber then rebuilds compactInfoList from
 * those rows and pushes contract numbers and the debt total to the views, and onRowSelected fills
 * the trade area from the row's data. The repayment widget's method value picks the branch in each
 * of these steps and in requestConfirm, which decides what extra parameters go with the confirm
 * request. compactInfoList, the selected rows and the repayment widget are shared state and are
 * cleared together when the trade type leaves HUAN or clearContractRepayment runs.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.defaultIfEmpty
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractReturnCoupon
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeContractListener
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionBuyBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.margintransaction.sale.ContractMethod
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo
import com.evtanix.component.wt.margintransaction.init
import com.evtanix.plat.android.R

/**
 * 两融交易下单-买入 页面
 */
@HXPageEntryPoint
open class BuyPage : Hilt_BuyPage() {

    /**
     * The viewBinding getter reads this delegate's value on every access, so all views below come
     * from the same binding.
     */
    private val viewBindingDelegate = ViewBindingLazy(PageWtMarginTransactionBuyBinding::class, this, null)

    open val orderViewModel: BuyViewModel by viewModels<BuyViewModel>()

    /**
     * Looked up lazily in the binding root, so it must not be touched before the binding is
     * available; after the first access the same widget instance is reused.
     */
    val contractRepaymentView: HXUITradeContractReturnCoupon by lazy {
        return@lazy viewBinding.root.findViewById<HXUITradeContractReturnCoupon>(
            R.id.root_contract_repayment
        )
    }

    override val viewBinding: ViewBinding get() = viewBindingDelegate.value
    override val viewModel: BuyViewModel get() = orderViewModel
    override fun createAdapter(): HXBaseQueryAdapter = holdingAdapter
    override fun submitTransaction() = requestConfirm()
    /**
     * HUAN shows the repayment widget only in contract mode, and outside it leaves visibility as
     * it was. Any other type hides the widget and drops its info, compactInfoList and the selected
     * rows, so a stale contract selection cannot reach a non-repayment order.
     */
    override fun onTradeTypeSelected(type: HXUITradeTypeButton.TRADE_TYPE) {
        if (type == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
            if (isContractMode()) {
                contractRepaymentView.visibility = View.VISIBLE
            }
        } else {
            contractRepaymentView.visibility = View.GONE
            // 清空数据
            contractRepaymentView.clearContractRepaymentInfo()
            compactInfoList.clear()
            holdingAdapter.getSelectedRows().clear()
        }
    }

    override val queryViewModel: HXBladeQueryViewModel get() = orderViewModel

    override fun initExtraViews() {
        // The search widget is recreated here and bound to this page and the order view model.
        mStockSearch = WTStockSearch(context, 1)
        mStockSearch.init(this, orderViewModel)
    }

    override val inputBackgroundRes get() = R.drawable.hx_wt_margin_transaction_item_stock_buy_bg
    override val orderTypeBackgroundRes get() = R.drawable.hx_wt_margin_trade_type_buy_btn_select_bg
    override val minusRes get() = R.drawable.hx_wt_margin_transaction_icon_buy_minus
    override val plusRes get() = R.drawable.hx_wt_margin_transaction_icon_buy_plus
    override fun positionSelectorStyle() = R.drawable.flash_trade_chicang_bg

    override val quantityInputHintRes get() = R.string.hx_wt_margin_transaction_et_stock_num_buy_hint
    override val priceHintRes get() = R.string.hx_wt_margin_transaction_et_stock_price_buy_hint
    override val priceProtectHintRes get() = R.string.hx_wt_margin_transaction_et_stock_price_protect_hint
    override val priceTypeBackgroundRes get() = R.drawable.hx_base_wt_btn_buy_bg

    /**
     * Contract mode follows TransactionHelper; requestConfirm and onTradeTypeSelected both branch
     * on it.
     */
    open fun isContractMode(): Boolean = TransactionHelper.isRepayCouponEnabled()

    /**
     * The adapter shares the view model, sort condition and repayment widget with the page; when
     * it matches a row to temporary compact info, the selection summary and debt display are
     * recomputed.
     */
    open val holdingAdapter: BuyHoldingAdapter by lazy {
        return@lazy BuyHoldingAdapter(context, orderViewModel, sortCondition, contractRepaymentView).apply {
            setMatchListener(object : BuyHoldingAdapter.MatchTempCompactInfoListener {
                override fun onRowMatched(row: Int) {
                    // 更新已选数量，并判断处理
                    refreshContractNumber()
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Only method changes are forwarded; contract type changes are ignored.
        contractRepaymentView.addTradeContractChangeListener(object :
            HXUITradeContractListener {
            override fun onContractMethodChanged(method: Int) {
                this@BuyPage.onContractMethodChanged(method)
            }

            override fun onContractTypeChanged(contractTypeInfo: ContractTypeInfo?) {
                // 不用
            }
        })
        getTableView().setOnRowClickListener { row, holder ->
            // 还款方式为"指定合约"时更新点击行的选择框状态及已选合约，否则切换至下单区域；最后将该行信息填充到交易区域
            if (contractRepaymentView.getContractMethod() == 1) {
                val checkbox = holder.itemView.findViewById<CheckBox>(R.id.cb_select)
                // With flash order enabled, any existing selection is dropped and the table
                // redrawn before the clicked box is toggled, then the page scrolls to the order
                // area.
                if (TransactionHelper.isFlashOrderEnabled) {
                    if (holdingAdapter.getSelectedRows().isNotEmpty()) {
                        holdingAdapter.getSelectedRows().clear()
                        getTableView().notifyTableChange(false)
                    }
                    checkbox.isChecked = !checkbox.isChecked
                    cslRoot.smoothScrollToChild(llComponentWtMarginTransaction)
                } else if (!orderViewModel.tradeStockInfo.value?.stockCode.isNullOrEmpty()) {
                    checkbox.isChecked = !checkbox.isChecked
                } else if (holdingAdapter.getSelectedRows().isNotEmpty()) {
                    holdingAdapter.getSelectedRows().clear()
                    getTableView().notifyTableChange(false)
                }

                // isChecked is already the new state here. When it ends unchecked and the selected
                // count plus one exceeds maxSelectNum (e.g. 5 selected, limit 5), a toast is shown
                // and the handler returns before the selection changes or onRowSelected runs.
                if (!checkbox.isChecked && holdingAdapter.getSelectedRows().size + 1 > maxSelectNum) {
                    showMaxSelectToast()
                    return@setOnRowClickListener
                }
                // Keeps the selected-row indices in step with the checkbox before
                // refreshContractNumber rebuilds the contract list from them.
                if (checkbox.isChecked) {
                    holdingAdapter.getSelectedRows().add(row)
                } else {
                    holdingAdapter.getSelectedRows().remove(row)
                }

                // 更新已选数量，并判断处理
                refreshContractNumber()
            } else {
                // 切换至买入下单tab
                cslRoot.smoothScrollToChild(llComponentWtMarginTransaction)
            }

            // 由list row被点击时触发
            onRowSelected(row)
        }

    }

    /**
     * 当列表中的某项被选中时回调
     *
     * @param row 点击的列下标
     */
    open fun onRowSelected(row: Int) {
        // 选中对应持仓信息并将持仓信息填充到交易框中
        val queryModel = orderViewModel.queryModel.value
        // Rows without a row_data value are ignored.
        val item = queryModel?.getRow(row)?.get<Any>("row_data") ?: return

        // In designated-contract mode without flash order, the compact query and the adapter's
        // selected compact info are set only while the trade area has no stock yet. Later clicks
        // do not replace them.
        if (contractRepaymentView.getContractMethod() == 1 &&
                !TransactionHelper.isFlashOrderEnabled) {
            // 指定合约方式
            val tradeStockInfo = orderViewModel.tradeStockInfo.value
            if (tradeStockInfo?.stockCode.isNullOrEmpty()) {
                (item as? AbstractInformation)?.let {
                    orderViewModel.queryMQHQCompactWithCode(it.stockName)
                    holdingAdapter.setSelectedCompactInfo(it as? CompactInfo)
                }
            }
        }

        // Outside designated mode, or with flash order, every click resets the view model and
        // loads the row's stock. In designated mode it happens only when no stock is loaded, so
        // the first clicked row fixes the stock.
        if (contractRepaymentView.getContractMethod() != 1 ||
            TransactionHelper.isFlashOrderEnabled) {
            (item as? AbstractInformation)?.let {
                orderViewModel.clearData()
                orderViewModel.updateStockCode(it.exchangeCode, it.stockName, it.stockCode, it.marketType)
            }
        } else {
            val tradeStockInfo = orderViewModel.tradeStockInfo.value
            if (tradeStockInfo?.stockCode.isNullOrEmpty()) {
                (item as? AbstractInformation)?.let {
                    orderViewModel.clearData()
                    orderViewModel.updateStockCode(it.exchangeCode, it.stockName, it.stockCode, it.marketType)
                }
            }
        }

        (item as? WrapperPositionInfo)?.let { info ->
            info.positionInfo?.let {
                // Position rows load their wrapped position info whatever the repayment method is,
                // and replace any stock set above.
                orderViewModel.clearData()
                orderViewModel.updateStockCode(it.exchangeCode, it.stockName, it.stockCode, it.marketType)
            }
        }
    }

    /**
     * Methods -1 and 0 show the view model's debt number; 1 shows the sum over the selected
     * contracts; any other value leaves the text unchanged.
     */
    open fun updateDebetDisplay() {
        debetView.apply {
            when (contractRepaymentView.getContractMethod()) {
                -1, 0 -> { // 初始状态也显示默认方式的
                    valueText = (orderViewModel.debetNumber.value.defaultIfEmpty())
                }
                1 -> {
                    // 指定合约方式
                    val list = compactInfoList.ifEmpty { null }?.let {
                        // Example: amounts 1200.5 and 300.7 sum to 1501.2, shown as 1501 because
                        // toInt truncates. An empty list gives null and falls back to the view
                        // model's debt number.
                        var sum = 0.0
                        for (item in it) {
                            sum += item.currentCompactAmount
                        }
                        sum
                    }

                    if (list != null) {
                        valueText = (list.toInt().toString())
                    } else {
                        valueText = (orderViewModel.debetNumber.value.defaultIfEmpty())
                    }
                }
            }
        }
    }

    /**
     * 根据表格中已选中的行重新收集合约信息，并刷新合约数量与负债显示
     */
    open fun refreshContractNumber() {
        // Rebuilt from scratch on each call; the list follows table row order, not click order,
        // and only selected rows whose row_data is CompactInfo are included.
        compactInfoList.clear()
        val queryModel = orderViewModel.queryModel.value
        queryModel?.rows?.forEachIndexed { index, item ->
            if (holdingAdapter.getSelectedRows().contains(index)) {
                val info = item.get("row_data", null) as? CompactInfo
                info?.let { compactInfoList.add(it) }
            }
        }

        // The widget receives only the contract numbers, in the same order as compactInfoList.
        contractRepaymentView.updateContractNumber(compactInfoList.map { it.contractNo }.toList())
        updateDebetDisplay()
    }

    /**
     * 合约模式（还款模式）变化时的处理
     * @param method 合约模式
     */
    open fun onContractMethodChanged(method: Int) {
        // The debt display is refreshed first. For method 0, refreshContractNumber refreshes it
        // again after the selection is cleared, so it falls back to the default debt number.
        updateDebetDisplay()
        when (method) {
            0 -> {
                holdingAdapter.getSelectedRows().clear()
                refreshContractNumber()
                orderViewModel.updatePositionType(3)
            }
            1 -> {
                orderViewModel.updatePositionType(5)
            }
        }
    }

    /**
     * The message comes from maxSelectTipRes, shown for medium duration.
     */
    open fun showMaxSelectToast() {
        HXToast.makeText(context, context.resources.getString(maxSelectTipRes), HXToast.DURATION_MEDIUM).show()
    }

    /**
     * Clears the page's list and selected rows along with the widget (passing enabled through),
     * then redraws the rows so no checkbox stays ticked.
     */
    override fun clearContractRepayment(enabled: Boolean) {
        compactInfoList.clear()
        contractRepaymentView.clearContractRepaymentInfo(enabled)
        holdingAdapter.getSelectedRows().clear()
        getTableView().notifyRowsChange()
    }

    /**
     * Outside contract mode every confirm is a plain request with no repayment parameters.
     */
    open fun requestConfirm() {
        if (!isContractMode()) {
            orderViewModel.requestTransactionConfirm(true)
            return
        }

        // In contract mode only HUAN carries repayment parameters; other trade types send the
        // plain request.
        when (tradeTypeButton.tradeType) {
            HXUITradeTypeButton.TRADE_TYPE.HUAN -> {
                if (contractRepaymentView.getContractMethod() == 0) {
                    // 默认择优
                    orderViewModel.requestTransactionConfirm(
                        true, TransactionExtraParamForZDHK(
                            ContractMethod.ReturnCouponMethod_DEFAULT)
                    )
                } else if (contractRepaymentView.getContractMethod() == 1) {
                    // 指定合约
                    if (compactInfoList.size == 0) {
                        // Designated-contract repayment with nothing selected shows a dialog and
                        // sends no request.
                        orderViewModel.showDialog(R.string.hx_wt_margin_transaction_not_select_mqhq_zdhkhy_tip)
                        return
                    }

                    orderViewModel.requestTransactionConfirm(
                        true, TransactionExtraParamForZDHK(
                            ContractMethod.ReturnCouponMethod_DESIGNATED_CONTRACTS,
                            contractList = compactInfoList)
                    )
                } else {
                    // Any other method, such as -1 before the user picks one, shows a dialog
                    // instead of sending the request.
                    orderViewModel.showDialog(R.string.hx_wt_margin_transaction_not_input_mqhk_method_tip)
                }
            }

            else -> orderViewModel.requestTransactionConfirm(true)
        }
    }
}
