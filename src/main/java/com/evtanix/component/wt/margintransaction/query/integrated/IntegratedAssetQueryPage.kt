/*
 * Shows the margin account's capital summary as labelled rows. onCreate picks the row list,
 * defaultArr, from one of two string arrays based on a property flag, adds a refresh button and
 * wires the transfer link. Each time the page comes to the foreground, loadData parses defaultArr
 * into ItemStructs, queries capital info in the view model's scope, swaps each item's key for a
 * formatted value and posts rendering into llContent. onBackground empties llContent. defaultArr
 * is lateinit, so it must be set in onCreate before loadData is called with it.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.collateral.interfaces.ICollateralRollService
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionIntegratedQueryBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 描述：资产detail页面
 */
@HXPageEntryPoint
open class IntegratedAssetQueryPage : Hilt_IntegratedAssetQueryPage() {

    /**
     * The binding is created on first access through viewBinding.
     */
    private val viewBindingLazy =
        ViewBindingLazy(PageWtMarginTransactionIntegratedQueryBinding::class, this, null)
    private val viewModelLazy = viewModels<IntegratedViewModel>()

    override val viewBinding: PageWtMarginTransactionIntegratedQueryBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: IntegratedViewModel get() {
        return viewModelLazy.value
    }

    /**
     * Injected service that opens the transfer route when tvJump is clicked.
     */
    @Inject
    lateinit var dynamicCollateralRollService: ICollateralRollService<Any>

    private fun initTitle() {
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context,
                R.drawable.hx_base_icon_refresh
            ).apply {
                setDebouncedClickListener {
                    // Clears the current rows so the reload starts from an empty container.
                    viewBinding.llContent.removeAllViews()
                    loadData(parseItemList(defaultArr))
                }
            })
    }

    // 查询资金信息，按各项的键填入格式化后的数值并渲染
    fun loadData(resultList: ArrayList<ItemStruct>) {
        // The query runs in the view model's coroutine scope, so it is cancelled when that view
        // model is cleared.
        viewModel.viewModelScope.launch {
            val result = viewModel.dataRepository.queryCapitalInfo()
            if (result.isSuccess) {
                // A successful result with null data falls back to a default CapitalInfo, so every
                // row takes that object's default field values.
                val info: CapitalInfo = result.data ?: CapitalInfo()
                resultList.forEach {
                    // On entry each dataValue holds a key parsed from defaultArr. It is replaced
                    // by the matching field, for example an item holding "net_asset" gets
                    // formatPrice(info.marketValue). Unknown keys become "--".
                    it.dataValue = when (it.dataValue) {
                        ENABLE_BAIL_BALANCE -> PriceFormatHelper.formatPrice(info.financingDebt)
                        STOCK_MARKET_CAPITALIZATION -> PriceFormatHelper.formatPrice(info.totalAssets)
                        ENABLE_OUT_ASSET -> PriceFormatHelper.formatPrice(info.todayFee)
                        // This field is shown with toString rather than through formatPrice.
                        MAINTAIN_GUARANTEE_TARE -> info.frozenFunds.toString()
                        MAX_STOCK_CONC_RATIO -> PriceFormatHelper.formatPrice(info.maintenanceMargin)
                        ASSURE_UNFAIR_ASSET -> PriceFormatHelper.formatPrice(info.frozenDeposit)
                        NET_ASSET -> PriceFormatHelper.formatPrice(info.marketValue)
                        NET_UNFAIR_ASSET -> PriceFormatHelper.formatPrice(info.extraDeposit)
                        ASSURE_ASSET -> PriceFormatHelper.formatPrice(info.yesterdayAssets)
                        else -> DASH_PLACEHOLDER
                    }
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
            } else {
                // On failure every row still renders, with "--" as its value, and the result's
                // message is then passed to the view model.
                resultList.forEach {
                    it.dataValue = DASH_PLACEHOLDER
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
                viewModel.setMessage(
                    MessageInfo.build {
                        content = result.message
                    }
                )
            }
        }
    }

    /**
     * Holds the row keys. It is assigned in onCreate and read by every refresh path.
     */
    lateinit var defaultArr: Array<String>

    /**
     * Rows are dropped when the page goes to the background, and onForeground rebuilds them.
     */
    override fun onBackground() {
        super.onBackground()
        viewBinding.llContent.removeAllViews()
    }

    override fun onCreate() {
        super.onCreate()

        initTitle()

        viewBinding.tvJump.apply {
            text = context.resources.getString(R.string.hx_wt_margin_transaction_dbphz)
            setOnClickListener {
                dynamicCollateralRollService.openJumpUrl(context, "jiaoyi_rzrq_dbp_huazhuan") {
                    val uri = Uri.Builder()
                        .scheme("client")
                        .authority("hxsecurity.frame.router")
                        .appendPath("jiaoyi_rzrq_dbp_huazhuan")
                        .appendQueryParameter("rp_flag_back_to_last_tab", true.toString())
                        .appendQueryParameter(
                            "rp_flag_push_to_stack_directly",
                            true.toString()
                        )
                        .appendQueryParameter(
                            "rp_flag_finish_when_back_to_last_tab",
                            true.toString()
                        )
                        .build()
                    HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
                }
            }
        }

        // When Utils.instance.isPropertyFlagO is true, the _jinzheng array is used. Otherwise the
        // plain _zc array is used.
        defaultArr = if (Utils.instance.isPropertyFlagO) {
            context.resources.getStringArray(R.array.rzrq_integrated_query_list_zc_jinzheng)
        } else {
            context.resources.getStringArray(R.array.rzrq_integrated_query_list_zc)

        }
    }

    /**
     * Reloads on every return to the foreground, so the values are requeried each time.
     */
    override fun onForeground() {
        super.onForeground()
        loadData(parseItemList(defaultArr))
    }

    /**
     * These keys are matched against each item's dataValue in loadData. Any other key is rendered
     * as DASH_PLACEHOLDER.
     */
    companion object {
        const val MAINTAIN_GUARANTEE_TARE = "maintain_guarantee_tare"
        const val ENABLE_BAIL_BALANCE = "enable_bail_balance"
        const val NET_ASSET = "net_asset"
        const val ASSURE_ASSET = "assure_asset"
        const val STOCK_MARKET_CAPITALIZATION = "stock_market_capitalization"
        const val MAX_STOCK_CONC_RATIO = "max_stock_conc_ratio"
        const val ENABLE_OUT_ASSET = "enable_out_asset"
        const val ASSURE_UNFAIR_ASSET = "assure_unfair_asset"
        const val NET_UNFAIR_ASSET = "net_unfair_asset"
        const val DASH_PLACEHOLDER = "--"
    }
}
