/*
 * Shows a margin-trading account's capital figures as a list of rows and keeps them current from
 * the view model's repository. Rows come from a string-array resource and are parsed into
 * ItemStruct items whose dataValue first holds a key. loadData swaps each key for a formatted
 * CapitalInfo field, or a placeholder, and renders the rows into llContent. onCreate must run
 * before onForeground or the refresh button, because both read defaultArr.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import androidx.lifecycle.viewModelScope
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.util.JumpHelper
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionIntegratedQueryBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

@HXPageEntryPoint
open class IntegratedFundQueryPage : Hilt_IntegratedFundQueryPage() {

    /**
     * Keys that may appear as an item's dataValue after parsing; loadData matches on them to pick
     * which CapitalInfo field fills that row.
     */
    companion object {
        /**
         * 现金资产
         */
        const val CASH_ASSET_KEY = "cash_asset"

        /**
         * 可取资金
         */
        const val WITHDRAWABLE_KEY = "withdrawable"

        /**
         * 可用保证金
         */
        const val AVAILABLE_KEY = "available"

        /**
         * 保证金可用余额
         */
        const val SLO_SURPLUS_BALANCE_KEY = "slo_surplus_balance"

        /**
         * Shown for any row whose key is not recognised and for every row when the query fails.
         */
        const val PLACEHOLDER_VALUE = "--"
    }

    override val viewModel: IntegratedViewModel by viewModels()

    override val viewBinding: PageWtMarginTransactionIntegratedQueryBinding by ViewBindingLazy(
        PageWtMarginTransactionIntegratedQueryBinding::class,
        this,
        null
    )

    /**
     * Raw resource entries, set in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var defaultArr: Array<String>

    private fun initTitle() {
        val button = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(button)
        // Clearing first means only rows rendered for the new list stay in llContent.
        button.setDebouncedClickListener {
            // 清除页面内容
            viewBinding.llContent.removeAllViews()
            // 刷新一次数据
            loadData(parseItemList(defaultArr))
        }
    }

    /**
     * Overwrites each item's dataValue in place, so the list can be resolved only once; that is
     * why every caller passes a freshly parsed list.
     */
    fun loadData(resultList: ArrayList<ItemStruct>) {
        viewModel.viewModelScope.launch {
            val result = viewModel.dataRepository.queryCapitalInfo()
            if (result.isSuccess) {
                // A successful result with no data still fills the rows, using a
                // default-constructed CapitalInfo.
                val capitalInfo = result.data ?: CapitalInfo()

                resultList.forEach {
                    // Example: an item parsed with dataValue "withdrawable" ends up holding
                    // formatPrice(capitalInfo.marginSurplus).
                    it.dataValue = when (it.dataValue) {
                        CASH_ASSET_KEY -> PriceFormatHelper.formatPrice(capitalInfo.limitUsed)
                        WITHDRAWABLE_KEY -> PriceFormatHelper.formatPrice(capitalInfo.marginSurplus)
                        AVAILABLE_KEY -> PriceFormatHelper.formatPrice(capitalInfo.netEquity)
                        SLO_SURPLUS_BALANCE_KEY -> PriceFormatHelper.formatPrice(capitalInfo.transferable)
                        else -> {
                            PLACEHOLDER_VALUE
                        }
                    }
                }
                // The rows are drawn inside a GlobalHandler post rather than directly in the
                // coroutine.
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
            } else {
                // On failure the rows are still rendered, with every value set to the placeholder,
                // and the result's message is then passed to the view model.
                resultList.forEach {
                    it.dataValue = PLACEHOLDER_VALUE
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }

                val builder = MessageInfo.Builder()
                builder.setContent(result.message)
                viewModel.setMessage(builder.build())
            }
        }
    }

    /**
     * Clears the rows when the page goes to the background; onForeground reloads them.
     */
    override fun onBackground() {
        super.onBackground()
        viewBinding.llContent.removeAllViews()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        viewBinding.tvJump.let {
            it.text = it.context.resources.getString(R.string.hx_wt_margin_transaction_yzzz)
            it.setDebouncedClickListener { _ ->
                JumpHelper.handleClick(it.context, ClickType.Click_Jump_YZZZ, null)
            }
        }
        // Must be set before onForeground first calls loadData.
        defaultArr = context.resources.getStringArray(R.array.rzrq_integrated_query_list_zj)
    }

    /**
     * Runs on each return to the foreground, so the figures are fetched again every time the page
     * is shown.
     */
    override fun onForeground() {
        super.onForeground()
        // 请求一次数据
        loadData(parseItemList(defaultArr))
    }
}
