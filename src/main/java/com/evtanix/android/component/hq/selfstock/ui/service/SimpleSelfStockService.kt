/*
 * Partial ISelfStockService that supplies routing for two actions: opening the add-stock search
 * frame and opening a stock's page when a list row is tapped. Subclasses must still implement the
 * login, account and holdings queries. Row taps go through the open gotoItemFenshiPage, so
 * overriding that method changes where every tap leads.
 */
package com.evtanix.android.component.hq.selfstock.ui.service

import android.content.Context
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

abstract class SimpleSelfStockService : ISelfStockService {

    override fun gotoAddSelfStock(context: Context, group: SelfStockGroup?) {
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_hq_selfstock_search_add_selfstock_frame_alias))
            .apply {
                // With no group, group?.code is null, so groupid is passed as null.
                putParam("groupid", group?.code)
            }.navigation()
    }

    open fun gotoItemFenshiPage(context: Context, stockInfo: EQBasicStockInfo) {
        // ScreenUtils.x() picks the path id: when it returns true the request targets 2205,
        // otherwise 2215.
        val page = when {
            ScreenUtils.x() -> {
                2205
            }
            else -> {
                2215
            }
        }
        HXRouterHelper.newFrameRequest(context)
            .setPathId(page)
            .apply {
                putParam("stockcode", stockInfo.mStockCode)
                putParam("stockname", stockInfo.mStockName)
                putParam("stockmarket", stockInfo.mMarket)
                //页面跳转标识
                putParam("rp_flag_back_to_last_tab", true)
                //页面跳转标识
                putParam("rp_flag_finish_when_back_to_last_tab", true)
            }
            .navigation()
    }

    override fun onSelfStockTableItemClick(
        context: Context,
        stockInfo: EQBasicStockInfo,
        position: Int,
        stockList: List<EQBasicStockInfo>
    ) {
        // Position and stockList are ignored here; only the tapped stock's code, name and market
        // reach the next page.
        gotoItemFenshiPage(context, stockInfo)
    }

}
