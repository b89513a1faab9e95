/*
 * Drives the corporate-action declaration form and the table of today's orders below it through
 * one view model, which also serves as the table's query model. onCreate wires the listeners and
 * observers first, then sets the default declare type and starts the business-type and
 * today's-order queries. User input flows into the view model, and the view model's observable
 * state (stock name, business type, declare type, behavior info, confirm dialog) flows back to
 * update the views. Submitting only builds a confirmation, and the declaration is sent from that
 * dialog's confirm callback.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectGgtBehavDeclareBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.flash.utils.DialogHelper
import com.evtanix.component.wt.hkstockconnect.showDialogWithButtons
import com.evtanix.plat.android.R

/**
 * 港股通--公司行为申报：输入证券代码、行为代码、申报数量，选择业务类型和申报类型(申报/撤单/查询)后提交，
 * 确认框确认后才真正申报。下方表格是当日的公司行为委托，点选一行带出它的代码和委托信息。
 */
@HXPageEntryPoint
class BehavDeclarePage : Hilt_BehavDeclarePage() {

    override val viewModel: BehaviorDeclareModel by viewModels()

    override val viewBinding: PageWtHkstockconnectGgtBehavDeclareBinding by ViewBindingLazy(
        PageWtHkstockconnectGgtBehavDeclareBinding::class,
        this,
        null
    )

    /**
     * Returns the same instance as viewModel, so the form and the table share one model state.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * initViewModel runs before the first updateDeclareType, so the declareType observer is
     * already registered when DECLARE becomes the default.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()
        viewModel.updateDeclareType(DeclareType.DECLARE)
        viewModel.queryBusinessType()
        viewModel.queryTodayDeclare()
    }

    private fun initView() {
        // The cancel and query buttons map to their types. Any other id falls back to DECLARE,
        // including -1 when the check is cleared.
        viewBinding.rgType.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                R.id.rb_chexiao -> DeclareType.CANCEL
                R.id.rb_query -> DeclareType.QUERY
                else -> DeclareType.DECLARE
            }
            viewModel.updateDeclareType(type)
        }
        viewBinding.viewOperatType.setDebouncedClickListener {
            showBusinessTypes()
        }
        viewBinding.etStockCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val stockCode = s?.toString().orEmpty()
                // 港股代码为5位，输满后查询证券名称
                if (stockCode.length == 5) {
                    // Keeps the current info when its code equals the typed one, otherwise starts
                    // a fresh info holding only the code. After a row click, setText on the code
                    // field fires this watcher with the row's code, so the row's info survives.
                    val info = viewModel.getBehaviorCodeInfo()?.takeIf { it.stockCode == stockCode }
                        ?: BehaviorCodeInfo().apply { this.stockCode = stockCode }
                    viewModel.updateBehaviorCodeInfo(info)
                    viewModel.queryStockName(info)
                } else {
                    // Any other length, such as deleting back to four digits, clears the shown
                    // name but leaves the stored info unchanged.
                    viewBinding.tvStockName.text = ""
                }
            }
        })
        viewBinding.btnConfirm.setDebouncedClickListener {
            // Texts are passed as nullable strings, and hidden fields still send whatever text
            // they hold, since hiding does not clear them.
            viewModel.submitDeclareRequest(
                viewBinding.etStockCode.text?.toString(),
                viewBinding.etTradeNum.text?.toString(),
                viewBinding.etBehavCode.text?.toString(),
                viewBinding.etAmount.text?.toString()
            )
        }
        getTableView().setOnRowClickListener { position, _ ->
            val info = viewModel.getBehaviorCodeInfoFromTable(position) ?: return@setOnRowClickListener
            viewModel.updateBehaviorCodeInfo(info)
            viewBinding.etStockCode.setText(info.stockCode.orEmpty())
            viewBinding.etTradeNum.setText(info.orderNo.orEmpty())
            viewModel.updateBusinessType(info.businessType)
        }
    }

    private fun initViewModel() {
        viewModel.stockName.observe(this) {
            viewBinding.tvStockName.text = it.orEmpty()
        }
        viewModel.businessType.observe(this) {
            viewBinding.tvOperatType.text = it?.name.orEmpty()
        }
        viewModel.declareType.observe(this) { type ->
            // 撤单要填委托编号；查询不填数量
            val isCancel = type == DeclareType.CANCEL
            viewBinding.tvTradeNum.isVisible = isCancel
            viewBinding.etTradeNum.isVisible = isCancel
            viewBinding.viewTradeNumDivider.isVisible = isCancel
            // Only QUERY hides the amount label and field; DECLARE and CANCEL show them.
            val needAmount = type != DeclareType.QUERY
            viewBinding.tvSbsl.isVisible = needAmount
            viewBinding.etAmount.isVisible = needAmount
        }
        // The shen-hk icon shows only when isSgtMarket is true; null info or false shows the hu-hk
        // icon.
        viewModel.behaviorInfo.observe(this) { info ->
            viewBinding.ivGgtType.setImageResource(
                if (info?.isSgtMarket == true) {
                    R.drawable.hx_wt_hkstockconnect_icon_shen_hk
                } else {
                    R.drawable.hx_wt_hkstockconnect_icon_hu_hk
                }
            )
        }
        viewModel.confirmDialog.observe(this) { cache ->
            cache ?: return@observe
            showDialogWithButtons(cache.messageInfo, callBack = {
                viewModel.requestConfirm(cache)
            })
        }
    }

    /**
     * 选择业务类型；列表还没取到时先去查询
     */
    private fun showBusinessTypes() {
        val types = viewModel.getBusinessTypes()
        // An empty list starts the query and shows no dialog, so the user must tap again once the
        // types arrive.
        if (types.isEmpty()) {
            viewModel.queryBusinessType()
            return
        }
        val current = viewModel.businessType.value
        DialogHelper.showListDialog(
            context,
            "业务类型",
            types.map { it.name },
            types.indexOf(current)
        ) { which, _ ->
            viewModel.updateBusinessType(types[which])
        }
    }
}
