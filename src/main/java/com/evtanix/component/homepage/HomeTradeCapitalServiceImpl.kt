/*
 * Adapts the stock asset service to the home-page capital interface. startRequest and stopRequest
 * pass straight through. registerCapitalInfoObserver copies each non-null capital update into a
 * HomeCapitalInfo for the caller, and starts a vote reminder when positions arrive for an online
 * account whose accountNature is 1. When the service is null, every call does nothing.
 */
package com.evtanix.component.homepage

import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.component.wt.homepage.service.IHomeTradeCapitalService
import com.evtanix.component.wt.onlinevoting.utils.ShVoteRemindUtil
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wt.transaction.holding.service.IStockAssetService
import com.evtanix.router.Router

/**
 * 首页资产信息请求
 */
class HomeTradeCapitalServiceImpl : IHomeTradeCapitalService {
    /**
     * The value is read once, when the instance is created. A later reassignment of
     * IStockAssetService.service does not reach this field.
     */
    private var service: IStockAssetService? = IStockAssetService.service

    override fun startRequest(autoRefresh: Boolean) {
        service?.startRequest(autoRefresh)
    }

    override fun stopRequest() {
        service?.stopRequest()
    }

    override fun registerCapitalInfoObserver(
        lifecycleOwner: LifecycleOwner,
        callback: (HomeCapitalInfo) -> Unit
    ) {
        service?.observeCapitalInfo(lifecycleOwner) {
            // Null capital updates are dropped, so the callback only ever sees complete data.
            it?.let {
                // The arguments are positional, so their order has to match the HomeCapitalInfo
                // constructor.
                val capital = HomeCapitalInfo(
                    it.currentTotalAsset, // 总资产
                    it.currentTotalMarketCapitalisation, // 总市值
                    it.availableAmount, // 可用资金
                    it.desirableFunds, // 可取资金
                    it.currencyType.getText(), // 币种
                    it.totalProfitLoss, // 总盈亏
                    it.todayProfitLoss, // 今日盈亏
                    it.stockPositionValue, // 持仓
                )
                callback.invoke(capital)
            }
        }
        // This runs on every positions update, so the reminder can start more than once over the
        // observer's lifetime.
        service?.observePositions(lifecycleOwner) {
            val accountService = Router.getService(ITradeAuthService::class.java)
            val fundAccountInfo = accountService?.queryOnlineFundAccount()
            // The reminder needs non-null positions and an online account whose accountNature is
            // 1. Every other case is skipped silently.
            if (it != null && fundAccountInfo != null && fundAccountInfo.accountNature == 1) {
                ShVoteRemindUtil.startVoteRemind(
                    null,
                    fundAccountInfo.fundAccount, false
                )
            }
        }
    }

    override fun onWtAccountLogout(accountStr: String) {

    }
}
