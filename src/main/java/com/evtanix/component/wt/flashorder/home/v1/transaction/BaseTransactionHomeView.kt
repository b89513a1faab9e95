/*
 * Handles the taps on the transaction flash-order home panel. The buy, sell and withdraw handlers
 * first go through the config's loginHandler. They then open a framework page carrying the stock
 * as EQParam when the three private checks allow it, or else the matching service dialog. Every
 * handler ends with postAction: buy, sell and withdraw post Action codes 1, 2 and 3, and the rest
 * post the default action. Subclasses only supply the binding and the views these handlers are
 * bound to.
 */
package com.evtanix.component.wt.flashorder.home.v1.transaction

import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.flashorder.FlashOrderHandler
import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.BaseFlashOrderHomeView
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage
import com.evtanix.component.wt.flashorder.support.Action

internal abstract class BaseTransactionHomeView<VB : ViewBinding>(
    flashHomePage: IFlashOrderHomePage
) : BaseFlashOrderHomeView<VB>(flashHomePage) {

    /**
     * The position entry is shown only when the transaction config's isSupportCondition flag is
     * on; the ?. skips this when a subclass supplies no position view.
     */
    override fun initView() {
        super.initView()
        getShowPositionView()?.visibility =
            if (FlashOrderModuleConfig.Transaction.isSupportCondition) View.VISIBLE else View.GONE
    }

    override fun onBackClick() {
        config?.stockInfo?.let { stockInfo ->
            config?.loginHandler?.handleLogin {
                // The page route needs all three: the market is supported, trading is enabled and
                // the handler does not support the stock. For example, market and trading both
                // true with isSupported true gives false, so the buy dialog opens.
                if (isMarketSupported(stockInfo) && isTradeEnabled() && !isStockSupported(
                        stockInfo
                    )
                ) {
                    HXRouterHelper.newFrameRequest(context)
                        .setPathId(4182)
                        .setFragmentId(3301)
                        .setFragment(EQParam(1, stockInfo))
                        .navigation()
                } else {
                    service.showTransactionBuyDialog(context, config)
                }
            }
        }
        // Posted outside the stock and login blocks, so it runs even when config or stockInfo is
        // null and nothing opens.
        postAction(Action(1))
    }

    override fun onNaviClick() {
        postAction()
    }

    override fun onCloseClick() {
        config?.stockInfo?.let { stockInfo ->
            config?.loginHandler?.handleLogin {
                if (isMarketSupported(stockInfo) && isTradeEnabled() && !isStockSupported(
                        stockInfo
                    )
                ) {
                    HXRouterHelper.newFrameRequest(context)
                        .setPathId(4182)
                        .setFragmentId(3302)
                        .setFragment(EQParam(1, stockInfo))
                        .navigation()
                } else {
                    service.showTransactionSellDialog(context, config)
                }
            }
        }
        postAction(Action(2))
    }

    override fun onShowPositionClick() {
        HXRouterHelper.newFrameRequest(homePage.getContext())
            .setPathId(3780)
            .navigation()
        postAction()
    }

    override fun onSwitchBusinessClick() {
        // Unlike buy, sell and withdraw, this switch skips the login handler; a null config or
        // stockInfo leaves only postAction.
        config?.stockInfo?.let { stockInfo ->
            if (isMarketSupported(stockInfo) && isTradeEnabled() && !isStockSupported(stockInfo)) {
                HXRouterHelper.newFrameRequest(context)
                    .setPathId(3300)
                    .navigation()
            } else {
                // The fallback route passes the stock's code, name and market as string-keyed
                // params, and asks to go back to the last tab and finish there.
                val frameRequest = HXRouterHelper.newFrameRequest(context)
                frameRequest.setPathId(2607)
                    .setFragmentId(2605)
                frameRequest.putParam("stockcode", stockInfo.mStockCode)
                frameRequest.putParam("stockname", stockInfo.mStockName)
                frameRequest.putParam("stockmarket", stockInfo.mMarket)
                frameRequest.setBackToLastTab(true)
                frameRequest.setFinishWhenBackToLastTab(true)
                frameRequest.navigation()
            }
        }
        postAction()
    }

    override fun onSwitchAccountClick() {
        config?.stockInfo?.let { stockInfo ->
            config?.loginHandler?.handleLogin {
                if (isMarketSupported(stockInfo) && isTradeEnabled() && !isStockSupported(
                        stockInfo
                    )
                ) {
                    HXRouterHelper.newFrameRequest(context)
                        .setPathId(4182)
                        .setFragmentId(3303)
                        .setFragment(EQParam(1, stockInfo))
                        .navigation()
                } else {
                    service.showTransactionWithdrawalDialog(context, config)
                }
            }
        }
        postAction(Action(3))
    }

    // 有没有开通交易
    private fun isTradeEnabled(): Boolean {
        // A null config or a missing FlashOrderHandler counts as not enabled, which sends each
        // login-guarded handler to its fallback branch.
        return config?.getHandler(FlashOrderHandler::class.java)?.isEnabled() ?: false
    }

    // 这只股票是否支持秒下单
    private fun isStockSupported(stockInfo: EQBasicStockInfo): Boolean {
        // A null config or handler yields false, which callers negate, so it does not block the
        // page route.
        return config?.getHandler(FlashOrderHandler::class.java)?.isSupported(stockInfo) ?: false
    }

    // 股票对应市场的交易是否开通
    private fun isMarketSupported(stockInfo: EQBasicStockInfo): Boolean {
        return StockMarketUtils.isSbMarket(stockInfo.mMarket)
    }
}
