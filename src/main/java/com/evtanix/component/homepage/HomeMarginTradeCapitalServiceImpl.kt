/*
 * Adapts the margin stock asset service for the home page. request subscribes to the asset service
 * held by MarginServiceManager and converts each CapitalInfo with getCapitalInfo. The first load
 * goes to onCapitalRepaid and later refreshes go to onCapitalAdded, while position callbacks are
 * ignored. cancel goes to a different instance, the one looked up from Router when this object was
 * created. checkCollateralRoll delegates to the dynamic collateral roll service.
 */
package com.evtanix.component.homepage

import android.content.Context
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.margin.MarginServiceManager
import com.evtanix.component.wt.homepage.capital.OnMarginCapitalListener
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.service.IHomeMarginTradeCapitalService
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.holding.service.IMarginStockAssetService
import com.evtanix.component.wt.margintransaction.holding.task.BaseTask
import com.evtanix.lib.log.Logger
import com.evtanix.router.Router

class HomeMarginTradeCapitalServiceImpl : IHomeMarginTradeCapitalService {

    /**
     * Looked up once at construction; if nothing is registered it stays null and cancel does
     * nothing.
     */
    private var service: IMarginStockAssetService? =
        Router.getService(IMarginStockAssetService::class.java)

    /**
     * Builds a new bean on every call by copying one field at a time. Only guaranteeRatio is
     * scaled: a frozenFunds of 1.25 gives 125.
     */
    private fun getCapitalInfo(capitalInfo: CapitalInfo): HomeMarginCapitalInfo {
        val info = HomeMarginCapitalInfo()
        info.guaranteeRatio = 100 * capitalInfo.frozenFunds
        info.totalDebt = capitalInfo.withdrawableFunds
        info.totalAmount = capitalInfo.availableFunds
        info.marketCapital = capitalInfo.totalAssets
        info.todayProfitLoss = capitalInfo.floatingProfit
        info.dayNetAssetProfitLoss = capitalInfo.cashDiff
        info.totalMaxQuota = capitalInfo.maxBuyable
        info.remainingCredit = capitalInfo.maxSellable
        info.availableMargin = capitalInfo.financingDebt
        info.maxStockConcentrationRatio = capitalInfo.maintenanceMargin
        info.netAsset = capitalInfo.marketValue
        info.withdrawable = capitalInfo.marginSurplus
        info.availableCash = capitalInfo.netEquity
        info.totalAsset = capitalInfo.yesterdayAssets
        return info
    }

    override fun cancel() {
        service?.cancel()
    }

    override fun checkCollateralRoll(
        context: Context,
        jumpUrl: String,
        onSuccess: () -> Unit
    ) {
        // If the collateral roll service is absent, nothing is opened and onSuccess is never
        // called.
        MarginServiceManager.dynamicCollateralRollService
            ?.openJumpUrl(context, jumpUrl, onSuccess)
    }

    /**
     * A null listener still starts the request, but the converted results are dropped.
     */
    override fun request(listener: OnMarginCapitalListener?) {
        Logger.tag("marginService").log("request")
        MarginServiceManager.marginStockAssetService?.request(
            object : BaseTask.OnDataRefreshListener {
                override fun onCapitalInfoLoaded(capitalInfo: CapitalInfo) {
                    Logger.tag("marginService").log("onCapitalInit")
                    // The initial load is reported through onCapitalRepaid.
                    listener?.onCapitalRepaid(getCapitalInfo(capitalInfo))
                }

                override fun onCapitalInfoRefreshed(capitalInfo: CapitalInfo) {
                    Logger.tag("marginService").log("onCapitalUpdate")
                    // Every later refresh is reported through onCapitalAdded with a freshly
                    // converted bean.
                    listener?.onCapitalAdded(getCapitalInfo(capitalInfo))
                }

                // Position list and model updates are received but not forwarded to the home
                // listener.
                override fun onPositionListLoaded(positionList: List<AbstractInformation>) {
                }

                override fun onPositionListRefreshed(positionList: List<AbstractInformation>) {
                }

                override fun onPositionModelRefreshed(positionModel: HXQueryModel) {
                }
            }
        )
    }

}
