/*
 * Shows a page of guarantee rate lines for a margin account. In onCreate, a string array resource
 * is chosen and stored in defaultArr. parseItemList turns it into ItemStruct rows whose dataValue
 * holds a key, and loadData swaps each key for a formatted rate from queryGuaranteeRate before
 * renderItems draws the rows into llContent. A load runs each time the page comes to the
 * foreground and on the title-bar refresh button, and onBackground clears the rows. onCreate must
 * run before any load, because defaultArr is lateinit.
 */
package com.evtanix.component.wt.margintransaction.query.integrated

import android.content.Context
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
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.GuaranteeRateInfo
import com.evtanix.component.wt.margintransaction.query.integrated.util.ItemStruct
import com.evtanix.component.wt.margintransaction.query.integrated.util.parseItemList
import com.evtanix.component.wt.margintransaction.query.integrated.util.renderItems
import com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch
import javax.inject.Inject

@HXPageEntryPoint
open class IntegratedGuaranteeRateQueryPage : Hilt_IntegratedGuaranteeRateQueryPage() {

    override val viewBinding: PageWtMarginTransactionIntegratedQueryBinding by ViewBindingLazy(
        PageWtMarginTransactionIntegratedQueryBinding::class, this, null
    )

    override val viewModel: IntegratedViewModel by viewModels()

    @Inject
    lateinit var dynamicCollateralRollService: ICollateralRollService<Any>

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultArr: Array<String>

    private fun initTitle() {
        val context: Context = context
        val refreshButton = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshButton)

        // Reparses defaultArr into fresh rows, because loadData overwrites each dataValue in place
        // and a loaded list no longer holds the keys it matches on.
        refreshButton.setDebouncedClickListener {
            viewBinding.llContent.removeAllViews()
            val resultList = parseItemList(defaultArr)
            loadData(resultList)
        }
    }

    /**
     * Expects each row's dataValue to hold one of the companion keys on entry; the list is mutated
     * in place and then rendered.
     */
    fun loadData(resultList: ArrayList<ItemStruct>) {
        viewModel.viewModelScope.launch {
            val result = viewModel.dataRepository.queryGuaranteeRate()
            if (result.isSuccess){
                // A success with null data still renders, using a default GuaranteeRateInfo.
                val data = result.data ?: GuaranteeRateInfo()
                for (i in resultList.indices){
                    // Keys map to fields in this order: withdrawal to first, warning to second,
                    // margin call to third, close to fourth and force close to fifth. For example,
                    // a row holding "close_line" gets formatPrice(data.fourth), and any other
                    // string becomes "--".
                    resultList[i].dataValue = when(resultList[i].dataValue){
                        CLOSE_LINE -> PriceFormatHelper.formatPrice(data.fourth)
                        WARNING_LINE -> PriceFormatHelper.formatPrice(data.second)
                        WITHDRAWAL_LINE -> PriceFormatHelper.formatPrice(data.first)
                        MARGIN_CALL_LINE -> PriceFormatHelper.formatPrice(data.third)
                        FORCE_CLOSE_LINE -> PriceFormatHelper.formatPrice(data.fifth)
                        else -> PLACEHOLDER
                    }
                }
                // Rendering is posted through GlobalHandler rather than called directly from the
                // coroutine.
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
            }else{
                // On failure, every row still renders with "--", and the result's message is then
                // shown.
                for (i in resultList.indices){
                    resultList[i].dataValue = PLACEHOLDER
                }
                GlobalHandler.post {
                    renderItems(context, resultList, viewBinding.llContent)
                }
                viewModel.setMessage(MessageInfo.Builder().apply {
                    setContent(result.message)
                }.build())
            }
        }
    }

    /**
     * Clearing here leaves llContent empty for the render that onForeground starts on return.
     */
    override fun onBackground() {
        super.onBackground()
        viewBinding.llContent.removeAllViews()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        val tvJump = viewBinding.tvJump
        tvJump.text = tvJump.context.resources.getString(R.string.hx_wt_margin_transaction_dbphz)
        tvJump.setOnClickListener {
            dynamicCollateralRollService.openJumpUrl(tvJump.context, "jiaoyi_rzrq_dbp_huazhuan") {
                // 跳转页面的Url
                val url = Uri.Builder().scheme("client").authority("hxsecurity.frame.router")
                    .appendPath("jiaoyi_rzrq_dbp_huazhuan")
                    .appendQueryParameter("rp_flag_back_to_last_tab","true")
                    .appendQueryParameter("rp_flag_push_to_stack_directly","true")
                    .appendQueryParameter("rp_flag_finish_when_back_to_last_tab","true")
                    .build()
                HXRouterHelper.newBaseRequest(tvJump.context, url.toString()).navigation()
            }
        }
        // Which array supplies the rows, and so which keys appear, depends on
        // Utils.isPropertyFlagO().
        defaultArr = context.resources.getStringArray(
            if (Utils.isPropertyFlagO())
                R.array.rzrq_integrated_query_list_wcdbbl_jinzheng
            else{
                R.array.rzrq_integrated_query_list_wcdbbl
            })
    }

    /**
     * Each foreground visit parses the rows again and starts a new query.
     */
    override fun onForeground() {
        super.onForeground()
        val resultList = parseItemList(defaultArr)
        loadData(resultList)
    }

    /**
     * The key values must match the strings in the array resources exactly; any unmatched row
     * shows PLACEHOLDER.
     */
    companion object {
        const val WITHDRAWAL_LINE = "withdrawal_line"
        const val WARNING_LINE = "warning_line"
        const val MARGIN_CALL_LINE = "margin_call_line"
        const val CLOSE_LINE = "close_line"
        const val FORCE_CLOSE_LINE = "force_close_line"
        const val PLACEHOLDER = "--"
    }
}
