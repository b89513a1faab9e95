/*
 * Handles a stock picked from search as an overlay on the stock being viewed. handleOverlapSearch
 * rejects picking the viewed stock itself. checkAndApplyOverlap then reads the fenshi or kline
 * mode from the viewed stock's "type" parameter and asks canOverlap, which picks a
 * StockMarketUtils rule by whether the viewed market is in the T0 or U0 list. If the overlay is
 * allowed, applyOverlap stores a marked copy through SettingConfig, posts the matching bus event
 * and then navigates back; otherwise a toast for that mode and market is shown.
 */
package com.evtanix.hq.android.component.fenshitab.quicksetting

import android.content.Context
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.action.EQBackAction
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.busannocore.BusAnno
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 叠加搜索处理Helper类
 */
object OverlapHelper {

    /**
     * 处理叠加搜索逻辑
     * @param context 上下文
     * @param searchStockInfo 搜索到的股票信息（被叠加的股票）
     * @param originStockInfo 基础股票信息（当前查看的股票）
     */
    fun handleOverlapSearch(
        context: Context,
        searchStockInfo: EQBasicStockInfo,
        originStockInfo: EQBasicStockInfo
    ) {
        // == calls EQBasicStockInfo.equals, so that method decides what counts as the same stock.
        if (searchStockInfo == originStockInfo) {
            val toast = context.getString(R.string.overlap_search_self_toast)
            HXToast.makeText(context, toast, HXToast.DURATION_MEDIUM).show()
            return
        }

        checkAndApplyOverlap(context, searchStockInfo, originStockInfo)
    }

    /**
     * 检查并应用叠加
     */
    fun checkAndApplyOverlap(
        context: Context,
        searchStockInfo: EQBasicStockInfo,
        originStockInfo: EQBasicStockInfo
    ) {
        var hardFenshiStr: String
        var hardKlineStr: String
        // This is the same T0/U0 test that canOverlap uses, so the toast text matches the rule
        // that refused the stock.
        if (StockMarketUtils.isMarketInT0List(originStockInfo.mMarket) ||
            StockMarketUtils.isMarketInU0List(originStockInfo.mMarket)
        ) {
            hardFenshiStr = context.getString(R.string.overlap_search_toast_hk_fenshi)
            hardKlineStr = context.getString(R.string.overlap_search_toast_hk_kline)
        } else {
            hardFenshiStr = context.getString(R.string.overlap_search_toast_fenshi)
            hardKlineStr = context.getString(R.string.overlap_search_toast_kline)
        }

        val overlapAction = originStockInfo.getMoreParamValue("type", "true")
        // Only the exact string "true" selects fenshi; any other value selects kline.
        val isOverlapTypeFenshi = "true" == overlapAction
        val marketId = originStockInfo.mMarket
        val canOverlap = canOverlap(searchStockInfo, isOverlapTypeFenshi, marketId)
        if (canOverlap) {
            applyOverlap(searchStockInfo, originStockInfo, isOverlapTypeFenshi)
        } else {
            if (isOverlapTypeFenshi) {
                HXToast.makeText(context, hardFenshiStr, HXToast.DURATION_MEDIUM).show()
            } else {
                HXToast.makeText(context, hardKlineStr, HXToast.DURATION_MEDIUM).show()
            }
        }
    }

    /**
     * 判断股票是否可叠加
     */
    fun canOverlap(
        searchStockInfo: EQBasicStockInfo,
        isOverlapTypeFenshi: Boolean,
        marketId: String
    ): Boolean {
        // marketId belongs to the viewed stock, while the searched stock is the one tested against
        // the chosen rule.
        return if (!StockMarketUtils.isMarketInT0List(marketId) && !StockMarketUtils.isMarketInU0List(marketId)) {
            StockMarketUtils.isOverlapStock(searchStockInfo, isOverlapTypeFenshi)
        } else {
            StockMarketUtils.isOverlapInT0OrU0(searchStockInfo, isOverlapTypeFenshi)
        }
    }

    /**
     * 应用叠加
     */
    fun applyOverlap(
        searchStockInfo: EQBasicStockInfo,
        originStockInfo: EQBasicStockInfo,
        isOverlapTypeFenshi: Boolean
    ) {
        // mStockType is set on the result of clone(), and that object, not searchStockInfo, is
        // saved and posted.
        val businessStockInfo = searchStockInfo.clone() as EQBasicStockInfo
        businessStockInfo.mStockType = 3
        // Both SettingConfig writes run before the event is posted and before the back action.
        SettingConfig
            .saveOverlap(originStockInfo, businessStockInfo, isOverlapTypeFenshi)
        SettingConfig
            .saveCustomOverlap(originStockInfo, businessStockInfo, isOverlapTypeFenshi)

        // 发送事件
        postOverlapEvent(businessStockInfo, isOverlapTypeFenshi)

        // 执行返回动作
        HqCoreUtils.gotoAction(EQBackAction(1))
    }

    /**
     * 发送叠加变化事件
     */
    fun postOverlapEvent(stockInfo: EQBasicStockInfo, isFenshi: Boolean) {
        // Fenshi overlays are posted to observeStockChanged and kline overlays to
        // observeStockSelected, each carrying the given stockInfo.
        if (isFenshi) {
            BusAnno.instance.createProxy(EventsDefineAsQuickSettingEvent::class.java)
                .observeStockChanged()
                .post(stockInfo)
        } else {
            BusAnno.instance.createProxy(EventsDefineAsQuickSettingEvent::class.java)
                .observeStockSelected()
                .post(stockInfo)
        }
    }
}
