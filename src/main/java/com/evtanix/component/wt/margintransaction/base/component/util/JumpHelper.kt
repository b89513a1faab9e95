package com.evtanix.component.wt.margintransaction.base.component.util

import android.content.Context
import android.net.Uri
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.click.MenuType
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ModifyHoldingCostPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.toCapitalPositionInfo
import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostHelper
import com.evtanix.router.Router

object JumpHelper {

    /**
     * Resolved once, when the object is first used. When it is null, handleClick treats the
     * override list as empty and every click takes the built-in branch.
     */
    val marginTransactionService: IMarginTransactionService? =
        Router.getService(IMarginTransactionService::class.java)

    fun <T> handleClick(
        context: Context,
        clickType: ClickType,
        t: T? = null,
        menuIndex: Int = -1,
        menuType: MenuType = MenuType.UnKnown
    ) {
        // A null service or a null list both become an empty list, so the contains check below can
        // never throw.
        val clickTypeList = marginTransactionService?.getClickType() ?: emptyList()
        // UnKnown is always forwarded to the listeners, even when it is not in the list, because
        // the built-in when has no case for it and would ignore it.
        if (clickTypeList.contains(clickType) || clickType == ClickType.UnKnown) {
            // Listeners get the payload, menu index and menu type exactly as passed in. If the
            // service is null, no one is notified.
            marginTransactionService?.getOnClickTypeListeners()?.forEach {
                it.onClickTypeClick(clickType, t, menuIndex, menuType)
            }
        } else {
            when (clickType) {
                // The as? casts turn a payload of the wrong type into null instead of throwing.
                // jumpToCompactQuote still navigates in that case, with null stock fields.
                ClickType.Click_Jump_ZJHQ -> jumpToCompactQuote(context, t as? CompactInfo?)
                ClickType.Click_Jump_ZJHK -> jumpToStockTrade(context, t as? CompactInfo?)
                // The payload is passed uncast here because jumpToStockDetails does its own type
                // check.
                ClickType.Click_Jump_CKHQ -> jumpToStockDetails(context, t)
                // These six types share one target. jumpToMarginOrder then picks the fragment and
                // the mode string from clickType.
                ClickType.Click_Jump_DBP_MR,
                ClickType.Click_Jump_DBP_MC,
                ClickType.Click_Jump_RZ_MR,
                ClickType.Click_Jump_RQ_MC,
                ClickType.Click_Jump_MQHQ,
                ClickType.Click_Jump_MQHK -> jumpToMarginOrder(context, t, clickType)
                // The FLASH_ variants expect a StockInfo payload and open a request that returns
                // to the last tab.
                ClickType.FLASH_Click_Jump_DBP_MR,
                ClickType.FLASH_Click_Jump_DBP_MC,
                ClickType.FLASH_Click_Jump_RZ_MR,
                ClickType.FLASH_Click_Jump_RQ_MC,
                ClickType.FLASH_Click_Jump_MQHQ,
                ClickType.FLASH_Click_Jump_MQHK -> jumpToFlashMarginOrder(
                    context, t as? StockInfo?, clickType
                )
                // When the payload is not a ModifyHoldingCostPrice, the cast yields null and
                // modifyHoldingCost does nothing.
                ClickType.Click_Modify_Holding_CostPrice -> modifyHoldingCost(
                    context, t as? ModifyHoldingCostPrice?, clickType
                )
                // This target ignores the payload.
                ClickType.Click_Jump_YZZZ -> jumpToRzrqYzzz(context)
                else -> {
                    //不响应点击
                }
            }
        }
    }

    /**
     * 跳转直接还券页面
     */
    fun jumpToCompactQuote(context: Context, compactInfo: CompactInfo?) {
        // The page is pushed straight onto the stack.
        val frameRequest = HXRouterHelper
            .newFrameRequest(context)
            .setPushToStackDirectly(true)
        frameRequest.setPathId(26108)
        // With a null compactInfo, every field is null, but the request is still sent.
        val eqBasicStockInfo =
            EQBasicStockInfo(compactInfo?.stockName, compactInfo?.stockCode, compactInfo?.exchangeCode)
        // The market goes in twice: mTradeMarket gets the enum's value, while the "trademarket"
        // extend param below gets the marketType object itself.
        eqBasicStockInfo.mTradeMarket = compactInfo?.marketType?.value
        eqBasicStockInfo.addExtendParam("unrepaidamount", compactInfo?.currentCompactAmount)
        eqBasicStockInfo.addExtendParam("compactno", compactInfo?.compactNo)
        eqBasicStockInfo.addExtendParam("trademarket", compactInfo?.marketType)
        eqBasicStockInfo.addExtendParam("compacttradedate", compactInfo?.tradeDate)
        val eqParam = EQParam(
            1,
            eqBasicStockInfo
        )
        // setEqParam must run before navigation(), because the request is sent as it stands at
        // that call.
        frameRequest.setEqParam(eqParam).navigation()
    }

    /**
     * 跳转直接还款页面
     */
    fun jumpToStockTrade(context: Context, compactInfo: CompactInfo?) {
        // Unlike jumpToCompactQuote, the stock identity travels here as plain string extras, with
        // no EQParam.
        val frameRequest = HXRouterHelper
            .newFrameRequest(context)
            .setPushToStackDirectly(true)
        frameRequest.setPathId(26107)
        frameRequest.putExtra("stockcode", compactInfo?.stockCode)
        frameRequest.putExtra("stockname", compactInfo?.stockName)
        frameRequest.putExtra("stockmarket", compactInfo?.exchangeCode)
        // When compactInfo is null, all three extras are null and the page still opens.
        frameRequest.navigation()
    }

    /**
     * 跳转股票详情页
     */
    fun <T> jumpToStockDetails(context: Context, positionInfo: T?) {
        // A null payload does nothing. A non-null payload of any other type still navigates, but
        // with only the flag parameters.
        positionInfo?.also {
            // Uri.Builder encodes each query value, so stock names with special characters reach
            // the router intact.
            val uri = Uri.Builder()
                .scheme("client")
                .authority("hxsecurity.frame.router")
                .appendPath("market_stock_details")
                .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                .also { builder ->
                    when (it) {
                        is PositionInfo -> {
                            builder.appendQueryParameter("stockcode", it.stockName)
                                .appendQueryParameter("stockname", it.exchangeCode)
                                .appendQueryParameter("stockmarket", it.stockCode)
                        }
                        is AbstractInformation -> {
                            builder.appendQueryParameter("stockcode", it.stockName)
                                .appendQueryParameter("stockname", it.exchangeCode)
                                .appendQueryParameter("stockmarket", it.stockCode)
                        }
                    }
                }
                .build()
            // The router resolves the target from the URI string, so the path and flags above
            // fully decide the destination.
            HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
        }
    }

    /**
     * 融资、融券、券还
     */
    fun <T> jumpToMarginOrder(context: Context, t: T?, clickType: ClickType) {
        // The path id and eqParam.valueType use the same number for every margin click type. Only
        // the fragment id and the mode string vary.
        val frameRequest = HXRouterHelper
            .newFrameRequest(context)
            .setPathId(8666)
        val eqParam = EQParam()
        eqParam.valueType = 8666
        // The six types fall into two fragments. DBP_MR, RZ_MR and MQHQ use 2843, while DBP_MC,
        // RQ_MC and MQHK use 2844. The value string then tells the modes apart within a fragment.
        when (clickType) {
            ClickType.Click_Jump_DBP_MR -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "dbpmr"
            }
            ClickType.Click_Jump_DBP_MC -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "dbpmc"
            }
            ClickType.Click_Jump_RZ_MR -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "rzmr"
            }
            ClickType.Click_Jump_RQ_MC -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "rqmc"
            }
            ClickType.Click_Jump_MQHQ -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "mqhq"
            }
            ClickType.Click_Jump_MQHK -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "mqhk"
            }
            else -> {
                // This branch is reached only on a direct call with some other type. It falls back
                // to the DBP_MR settings.
                frameRequest.setFragmentId(2843)
                eqParam.value = "dbpmr"
            }
        }
        (t as? AbstractInformation)?.also {
            // Stock extras are added only for an AbstractInformation payload. Any other payload
            // opens the page with just the mode.
            eqParam.putExtraKeyValue("stockcode", it.stockName)
            eqParam.putExtraKeyValue("stockname", it.exchangeCode)
            eqParam.putExtraKeyValue("stockmarket", it.stockCode)
            eqParam.putExtraKeyValue("trademarket", it.marketType)
        }
        frameRequest.setEqParam(eqParam).navigation()
    }

    /**
     * S.融资、S.融券、S.券还
     */
    fun jumpToFlashMarginOrder(context: Context, stockInfo: StockInfo?, clickType: ClickType) {
        // Unlike jumpToMarginOrder, this request adds the back-to-last-tab and finish-on-return
        // flags.
        val frameRequest = HXRouterHelper
            .newFrameRequest(context)
        // setPathId returns the same request, so the two flags chained after it apply to
        // frameRequest.
        frameRequest.setPathId(8666)
            .setBackToLastTab(true)
            .setFinishWhenBackToLastTab(true)

        val eqParam = EQParam()
        eqParam.valueType = 8666
        // This uses the same fragment and mode pairing as jumpToMarginOrder, keyed on the FLASH_
        // types.
        when (clickType) {
            ClickType.FLASH_Click_Jump_DBP_MR -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "dbpmr"
            }
            ClickType.FLASH_Click_Jump_DBP_MC -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "dbpmc"
            }
            ClickType.FLASH_Click_Jump_RZ_MR -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "rzmr"
            }
            ClickType.FLASH_Click_Jump_RQ_MC -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "rqmc"
            }
            ClickType.FLASH_Click_Jump_MQHQ -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "mqhq"
            }
            ClickType.FLASH_Click_Jump_MQHK -> {
                frameRequest.setFragmentId(2844)
                eqParam.value = "mqhk"
            }
            else -> {
                frameRequest.setFragmentId(2843)
                eqParam.value = "dbpmr"
            }
        }

        stockInfo?.also {
            eqParam.putExtraKeyValue("stockcode", it.stockCode)
            eqParam.putExtraKeyValue("stockname", it.stockName)
            // StockInfo supplies marketLittle for the "stockmarket" extra.
            eqParam.putExtraKeyValue("stockmarket", it.marketLittle)
            eqParam.putExtraKeyValue("trademarket", it.marketType)
        }
        frameRequest.setEqParam(eqParam).navigation()
    }

    fun modifyHoldingCost(
        context: Context,
        modifyHoldingCostPrice: ModifyHoldingCostPrice?,
        clickType: ClickType
    ) {
        // A null payload does nothing. Otherwise the position is converted with
        // toCapitalPositionInfo and the callbacks and config are handed over unchanged.
        modifyHoldingCostPrice?.also {
            ModifyStockCostHelper.showSecondaryModifyCostPage(
                context = context,
                positionInfo = it.positionInfo.toCapitalPositionInfo(),
                showElderPage = it.showElderPage,
                onModifyCostSuccess = it.onModifyCostSuccess,
                onModifyCostCancel = it.onModifyCostCancel,
                configBuilder = it.configBuilder
            )
        }
    }

    /**
     * 跳转至融资融券业务页面
     */
    fun jumpToRzrqYzzz(context: Context) {
        // This URI carries no stock parameters. It adds a push-to-stack flag alongside the two
        // back-to-last-tab flags used in jumpToStockDetails.
        val uri = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("jiaoyi_rzrq_yzzz")
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_push_to_stack_directly", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()
        HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
    }
}
