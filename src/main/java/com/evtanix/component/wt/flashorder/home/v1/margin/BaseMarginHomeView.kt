/*
 * Base view for the margin flash order home dialog that turns its back, close, switch-account and
 * switch-business clicks into either a routed page request or a dialog from the module service.
 * Each stock-bound handler tests the same three conditions on config.stockInfo: isSupportedMarket
 * passes, the FlashOrderHandler is enabled, and that handler does not support the stock. When all
 * three hold, it routes through HXRouterHelper, mostly with the stock attached as an EQParam.
 * Otherwise it asks the service for the buy, sell or withdrawal dialog. Back, close and
 * switch-account make that choice inside loginHandler.handleLogin; switch-business does not. Every
 * handler ends by posting an action to the home page.
 */
package com.evtanix.component.wt.flashorder.home.v1.margin

import androidx.viewbinding.ViewBinding

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.flashorder.FlashOrderHandler
import com.evtanix.component.wt.flashorder.IFlashOrderService
import com.evtanix.component.wt.flashorder.home.v1.BaseFlashOrderHomeView
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage
import com.evtanix.component.wt.flashorder.support.Action

/**
 * Description:两融/普通切换弹窗view基类
 */
abstract class BaseMarginHomeView<VB : ViewBinding>(flashHomePage: IFlashOrderHomePage) :
    BaseFlashOrderHomeView<VB>(flashHomePage) {

    /**
     * 两融闪电下单服务，即模块服务 [service]
     */
    private val marginWtService: IFlashOrderService get() = service

    /**
     * Both the route and the buy dialog need a stock and a login handler. If either is null,
     * nothing opens, but the action below is still posted.
     */
    override fun onBackClick() {
        config?.stockInfo?.let {
            config?.loginHandler?.handleLogin {
                if (isSupportedMarket(it) && isMarginEnabled() && !canTradeStock(it)) {
                    HXRouterHelper.newFrameRequest(context).setPathId(8666).setFragmentId(2843)
                        .setEqParam(EQParam(1, it)).navigation()
                } else {
                    marginWtService.showMarginBuyDialog(context, config)
                }
            }
        }
        // Posted outside the let block, so it is sent once handleLogin returns, whatever that
        // block did. Back, close and switch-account each post their own code: 101, 102 and 103.
        postAction(Action(101))
    }

    override fun onNaviClick() {
        postAction()
    }

    override fun onCloseClick() {
        config?.stockInfo?.let {
            config?.loginHandler?.handleLogin {
                if (isSupportedMarket(it) && isMarginEnabled() && !canTradeStock(it)) {
                    HXRouterHelper.newFrameRequest(context).setPathId(8666).setFragmentId(2844)
                        .setEqParam(EQParam(1, it)).navigation()
                } else {
                    marginWtService.showMarginSellDialog(context, config)
                }
            }
        }
        postAction(Action(102))
    }

    override fun onShowPositionClick() {
        HXRouterHelper.newFrameRequest(homePage.getContext()).setPathId(3780).navigation()
        postAction()
    }

    /**
     * No login step here. In the routed case no fragment or stock is passed. In the other case,
     * the stock code, name and market go as named params, and the back-to-last-tab flags are set.
     */
    override fun onSwitchBusinessClick() {
        config?.stockInfo?.let {
            if (isSupportedMarket(it) && isMarginEnabled() && !canTradeStock(it)) {
                HXRouterHelper.newFrameRequest(context).setPathId(8666).navigation()
            } else {
                HXRouterHelper.newFrameRequest(context).apply {
                    setPathId(8666)
                    setFragmentId(2831)
                    putParam("stockcode", it.mStockCode)
                    putParam("stockname", it.mStockName)
                    putParam("stockmarket", it.mMarket)
                    setBackToLastTab(true)
                    setFinishWhenBackToLastTab(true)
                }.navigation()
            }
        }
        postAction()
    }

    override fun onSwitchAccountClick() {
        config?.stockInfo?.let {
            config?.loginHandler?.handleLogin {
                if (isSupportedMarket(it) && isMarginEnabled() && !canTradeStock(it)) {
                    HXRouterHelper.newFrameRequest(context).setPathId(8666).setFragmentId(2845)
                        .setBackToLastTab(true)
                        .setFinishWhenBackToLastTab(true)
                        .setEqParam(EQParam(1, it)).navigation()
                } else {
                    marginWtService.showMarginWithdrawalDialog(context, config)
                }
            }
        }
        postAction(Action(103))
    }


    /**
     * Gives false when config is null, the handler is missing, or isEnabled is false. A missing
     * handler therefore always leads to the service dialog.
     */
    fun isMarginEnabled(): Boolean {
        return config?.getHandler(FlashOrderHandler::class.java)?.isEnabled() == true
    }

    /**
     *
     * 当前标的是否可交易
     */
    fun canTradeStock(stockInfo: EQBasicStockInfo): Boolean {
        // A missing handler also gives false here. Negated in the callers, that would read as
        // true, but isMarginEnabled is already false in that case, so the routed branch is still
        // skipped.
        return config?.getHandler(FlashOrderHandler::class.java)?.isSupported(stockInfo) ?: false
    }

    fun isSupportedMarket(stockInfo: EQBasicStockInfo): Boolean {
        return StockMarketUtils.isSbMarket(stockInfo.mMarket)
    }
}
