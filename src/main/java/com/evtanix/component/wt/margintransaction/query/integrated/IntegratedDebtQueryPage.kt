/*
 * Shows a margin account's debt figures as rows and fills them from the capital info query. In
 * onCreate, item templates are read from a string array into defaultArr. On each foreground entry
 * or title-bar refresh, those templates are parsed into a new list and handed to loadData.
 * loadData fills in the values on the view model's scope and posts the rendering into llContent.
 * Leaving the page clears llContent, so the rows are built again on return, and two text buttons
 * open other routes through the router.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionIntegratedQueryBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

@HXPageEntryPoint
open class IntegratedDebtQueryPage : Hilt_IntegratedDebtQueryPage() {

    override val viewBinding: PageWtMarginTransactionIntegratedQueryBinding by ViewBindingLazy(
        PageWtMarginTransactionIntegratedQueryBinding::class, this, null
    )
    override val viewModel: IntegratedViewModel by viewModels()

    /**
     * Raw item definitions from the string array. This is set in onCreate and read by onForeground
     * and the refresh button, and reading it before it is set throws.
     */
    lateinit var defaultArr: Array<String>

    private fun initTitle() {
        val currentButton = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
            .also {
                titleBar.addRightView(it)
            }
        // Clears the rendered rows before reloading, so the posted render starts from an empty
        // container. A new list is parsed each time because loadData overwrites each item's
        // dataValue, which is also the key it matches on.
        currentButton.setDebouncedClickListener {
            viewBinding.llContent.removeAllViews()
            loadData(parseItemList(defaultArr))
        }
    }

    override fun onBackground() {
        super.onBackground()
        // Dropping the rows here means the next onForeground load renders into an empty container.
        viewBinding.llContent.removeAllViews()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        viewBinding.tvJump.let {
            it.text = it.context.resources.getString(R.string.hx_wt_margin_transaction_zjhk)
            it.setOnClickListener { view ->
                jumpToZjhk(it, view)
            }
        }
        viewBinding.tvJumpSecond.let {
            it.visibility = View.VISIBLE
            it.text = it.context.resources.getString(R.string.hx_wt_margin_transaction_zjhq)
            it.setOnClickListener { view ->
                jumpToZjhq(it, view)
            }
        }
        // Must run before onForeground, which reads defaultArr.
        defaultArr = context.resources.getStringArray(R.array.rzrq_integrated_query_list_fz)
    }

    override fun onForeground() {
        super.onForeground()
        loadData(parseItemList(defaultArr))
    }

    /**
     * Builds a router URI carrying the three rp_flag query parameters and the path
     * jiaoyi_rzrq_zjhkab, then navigates using the tapped text view's context.
     */
    private fun jumpToZjhk(textView: HXUITextView, view: View) {
        val builder = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_push_to_stack_directly", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
        builder.appendPath("jiaoyi_rzrq_zjhkab")
        val uri = builder.build()
        val request = HXRouterHelper.newBaseRequest(textView.context, uri.toString())
        request.navigation()
    }

    /**
     * Same flags as jumpToZjhk but for the path jiaoyi_rzrq_zjhq.
     */
    private fun jumpToZjhq(textView: HXUITextView, view: View) {
        val uri = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("jiaoyi_rzrq_zjhq")
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_push_to_stack_directly", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()
        val request = HXRouterHelper.newBaseRequest(textView.context, uri.toString())
        request.navigation()
    }

    /**
     * Queries capital info on the view model's coroutine scope and fills each item in place. On
     * entry, each item's dataValue must hold one of the companion keys. A matching item gets its
     * mapped CapitalInfo field formatted by PriceFormatHelper, and any other item gets
     * EMPTY_VALUE. For example, an item holding "fin_compact_fare" ends with the formatted
     * loanAmount, while an unknown key ends as "--". Rendering is posted through GlobalHandler.
     */
    fun loadData(resultList: ArrayList<ItemStruct>) {
        viewModel.viewModelScope.launch {
            val result = viewModel.dataRepository.queryCapitalInfo()
            if (result.isSuccess) {
                // A successful result with null data falls back to a default CapitalInfo, so every
                // matched item is still formatted.
                val capitalInfo = result.data ?: CapitalInfo()
                resultList.forEach {
                    when (it.dataValue) {
                        TOTAL_DEBT_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.withdrawableFunds)
                        SLO_COMPACT_INTEREST_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.lineAvailable)
                        FIN_COMPACT_BALANCE_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.interestPayable)
                        FIN_COMPACT_INTEREST_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.loanPending)
                        SLO_COMPACT_BALANCE_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.pendingBuy)
                        FIN_COMPACT_FARE_KEY -> it.dataValue =
                            PriceFormatHelper.formatPrice(capitalInfo.loanAmount)
                        else -> it.dataValue = EMPTY_VALUE
                    }
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
            } else {
                // On failure every row shows EMPTY_VALUE and the rows still render, then the
                // result's message goes to the view model.
                resultList.forEach {
                    it.dataValue = EMPTY_VALUE
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
                viewModel.setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    /**
     * Keys expected in each parsed item's dataValue before loadData replaces it. EMPTY_VALUE is
     * what any unmatched item, or every item after a failed query, shows.
     */
    companion object {
        // total debt, 总欠款
        const val TOTAL_DEBT_KEY = "total_debt"

        // financing contract balance, 融资合约余额
        const val FIN_COMPACT_BALANCE_KEY = "fin_compact_balance"

        // financing contract interest, 融资合约利息
        const val FIN_COMPACT_INTEREST_KEY = "fin_compact_interest"

        // financing contract fare
        const val FIN_COMPACT_FARE_KEY = "fin_compact_fare"

        // lending contract interest
        const val SLO_COMPACT_INTEREST_KEY = "slo_compact_interest"

        // lending contract balance
        const val SLO_COMPACT_BALANCE_KEY = "slo_compact_balance"

        const val EMPTY_VALUE = "--"
    }
}
