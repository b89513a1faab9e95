/*
 * Builds the daily new-stock/new-bond tip text and shows the purchase and winning reminder
 * dialogs, delegating data fetching to IPOStockDataManager and storing host callbacks in
 * IPORuntimeData. The tip and both dialogs fetch IPO data asynchronously through getIPOData, and
 * winning data is read through getWinningData using a per-account preferences name from
 * getWinningSPName. Reminder timestamps in SPUtils, together with the instance fields, limit how
 * often each dialog appears. The instance fields are plain vars with no synchronization.
 */
package com.evtanix.component.wt.ipo.service

import android.content.Context
import android.text.Html
import com.evtanix.component.wt.ipo.IPOCustomRiskTipCreator
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.CustomFunctionCreator
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.service.data.IPODataResult
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.component.wt.ipo.service.manager.CacheModel
import com.evtanix.component.wt.ipo.service.manager.GotoActionPage
import com.evtanix.component.wt.ipo.service.manager.IPORemindDialogManager
import com.evtanix.component.wt.ipo.service.manager.IPOStockDataManager
import com.evtanix.component.wt.ipo.service.manager.OnGetIPOData
import com.evtanix.component.wt.ipo.service.manager.OnGetTipChar
import com.evtanix.component.wt.ipo.service.manager.OnGetWinningData
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R

internal class IPOHelperImpl : IPOHelper {

    /**
     * Server time of the last winning-dialog request that got past the 500 ms guard; starting at 0
     * lets the first call through.
     */
    private var lastCallWinningDialogTime = 0L

    /**
     * Set before the purchase-reminder request is sent and never cleared, so this instance asks at
     * most once, even if that request fails or returns no data.
     */
    private var hasShowRemindDialog = false

    override fun getIPOData(onGetIPOData: OnGetIPOData?) {
        // A null listener means no request is made at all.
        onGetIPOData?.let { IPOStockDataManager.getIPOData(it) }
    }

    override fun getIPOTipStr(onGetTipChar: OnGetTipChar, account: String?, isXy: Boolean) {
        getIPOData(object : OnGetIPOData {
            override fun onResult(dataResult: IPODataResult) {
                val stockModels = dataResult.stocks
                val debtModels = dataResult.specialStocks
                var currentDayStockCount = stockModels.size
                var currentDayDebtCount = debtModels.size

                // A failed request gives an empty string, so no counts are shown. With 2 stocks
                // and 0 bonds the text is "今日有2只新股，无新债", with each count shown in red.
                val ipoTextStr: String? =
                    if (!dataResult.isSuccess) {
                        // 如果请求失败，就不显示文案数量
                        ""
                    } else {
                        if (currentDayStockCount > 0 && currentDayDebtCount > 0) {
                            "今日有<font color='#E02D2D'>$currentDayStockCount</font>只新股，<font color='#E02D2D'>$currentDayDebtCount</font>只新债"
                        } else if (currentDayStockCount > 0) {
                            "今日有<font color='#E02D2D'>$currentDayStockCount</font>只新股，无新债"
                        } else if (currentDayDebtCount > 0) {
                            "今日有<font color='#E02D2D'>$currentDayDebtCount</font>只新债，无新股"
                        } else {
                            IPORuntimeData.application?.getString(R.string.hx_wt_ipo_not_ipo_data_tip)
                                ?: "无新股/新债"
                        }
                    }

                // Without an account, no winning lookup is done and the tip is delivered at once.
                if (account.isNullOrEmpty()) {
                    onGetTipChar.onTip(Html.fromHtml(ipoTextStr))
                } else {
                    // Maps the configured cache-mode value to a CacheModel; any value other than
                    // NO_CACHE or CACHE_FIRST falls back to ONLY_CACHE.
                    val cacheModel = when (IPOPropertyUtils.getInstance().winningCacheModel) {
                        CacheModel.NO_CACHE.value -> CacheModel.NO_CACHE
                        CacheModel.CACHE_FIRST.value -> CacheModel.CACHE_FIRST
                        else -> CacheModel.ONLY_CACHE
                    }
                    IPOStockDataManager.getWinningData(object : OnGetWinningData {
                        override fun onResult(winningStocks: List<WinningStock>) {
                            var ipoTextStrForWinning = ipoTextStr?.let {
                                // Any non-empty winning list puts a bold red "已中签!" before the
                                // count text.
                                if (winningStocks.size > 0) {
                                    "<font color='#E02D2D'><b>已中签!</b></font> " + it
                                } else {
                                    it
                                }
                            }
                            onGetTipChar.onTip(Html.fromHtml(ipoTextStrForWinning))
                        }

                    }, isXy, getWinningSPName(account, isXy), cacheModel)
                }
            }
        })
    }

    /**
     *  注册自定义方法类
     */
    override fun registerCustomFunctionCreator(creator: CustomFunctionCreator) {
        IPORuntimeData.registerCustomFunctionCreator(creator)
    }

    override fun setCustomRiskDialogCreator(creator: (context: Context) -> Unit) {
        IPORuntimeData.registerContextCreator(creator)
    }

    /**
     *  设置冻结资金action
     */
    override fun setFreezeFundsAction(action: (Boolean) -> Unit) {
        IPORuntimeData.registerFreezeFundsAction(action)
    }

    override fun setRiskTipCreator(creator: IPOCustomRiskTipCreator) {
        IPORuntimeData.riskTipCreator = creator
    }


    /**
     *  是否支持行情新规
     */
    override fun setSupportHQNewRule(getSupportHQNewRule: () -> Boolean) {
        IPORuntimeData.registerSupportHQNewRule(getSupportHQNewRule)
    }

    /**
     *  设置解冻资金action
     */
    override fun setUnfreezeFundsAction(action: (Boolean) -> Unit) {
        IPORuntimeData.registerUnfreezeFundsAction(action)
    }

    /**
     * Keeps a separate preferences file for each account hash and credit flag, for example
     * "sp_name_hx_wt_ipo" + md5(account) + "_true" for a credit account.
     */
    private fun getWinningSPName(account: String?, isXy: Boolean) =
        ("sp_name_hx_wt_ipo" + MD5Util.md5String(account) + "_" + isXy)

    companion object {
        //获取中签数据时间间隔500毫秒
        private const val CALL_TIME_SPACE = 500L

    }

    override fun showIPORemindDialog(context: Context, gotoPurchase: GotoActionPage?) {
        val spName = "sp_name_hx_wt_ipo"
        val lastRemindTime: Long = SPUtils.getInstance(spName).getLong(
            "ipo_purchase_remind_time"
        )
        // The reminder is skipped if it was already shown on today's date according to the saved
        // time, or if this instance has already tried once.
        if (Utils.isTodayTime(lastRemindTime) || hasShowRemindDialog) {
            return
        }
        hasShowRemindDialog = true
        getIPOData(object : OnGetIPOData {
            override fun onResult(dataResult: IPODataResult) {
                try {
                    val stockModels = dataResult.stocks
                    val debtModels = dataResult.specialStocks
                    // Nothing is saved or shown when the request failed or there are neither
                    // stocks nor bonds, so a later day can still remind.
                    if (!dataResult.isSuccess ||
                        (stockModels.isEmpty() && debtModels.isEmpty())
                    ) {
                        return
                    }
                    // The time is saved before the dialog is shown, so an exception while showing
                    // it still counts as today's reminder.
                    SPUtils.getInstance(spName)
                        .putLong(
                            "ipo_purchase_remind_time", Utils.getServerTime(), true
                        )
                    IPORemindDialogManager.showPurchaseRemindDialog(
                        context,
                        stockModels,
                        debtModels,
                        gotoPurchase
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    override fun showIPOWinningDialog(
        context: Context,
        isXy: Boolean,
        account: String,
        gotoWinningPage: GotoActionPage?
    ) {
        // Uses the same per-account preferences file that getWinningData receives below, so both
        // read and write the same timestamps.
        val spName = getWinningSPName(account, isXy)
        val lastRemindTime = SPUtils.getInstance(spName)
            .getLong("ipo_winning_remind_time")
        val winningDataRequestTime = SPUtils.getInstance(spName)
            .getLong("winning_data_request_time")
        // When the isNothingwinning property is on, this returns at once if the dialog was already
        // shown today.
        if (IPOPropertyUtils.getInstance().isNothingwinning
            && Utils.isTodayTime(lastRemindTime)
        ) {
            return
        }
        // Also returns when the last winning-data request time falls after today's close and no
        // dialog has been shown today.
        if (Utils.isAfterCloseToday(winningDataRequestTime) &&
            !Utils.isTodayTime(lastRemindTime)
        ) {
            return
        }
        val current = Utils.getServerTime()
        // Forces a fresh request only when no dialog was shown today and the last request is at
        // least 120000 ms old. For example, a request 90000 ms ago gives CACHE_FIRST.
        val cacheModel = if (
            !Utils.isTodayTime(lastRemindTime) &&
            current - winningDataRequestTime >= 120000L
        ) CacheModel.NO_CACHE else CacheModel.CACHE_FIRST
        // Drops calls that arrive within 500 ms of the last accepted one. The check runs after the
        // cache mode is chosen but before any request is made.
        if (current - lastCallWinningDialogTime < CALL_TIME_SPACE) {
            return
        }
        lastCallWinningDialogTime = current
        IPOStockDataManager.getWinningData(object : OnGetWinningData {
            override fun onResult(winningStocks: List<WinningStock>) {
                if (winningStocks.isNotEmpty()) {
                    IPORemindDialogManager.showWinningRemindDialog(
                        context,
                        isXy,
                        winningStocks,
                        gotoWinningPage
                    )
                    // The remind time is saved only when there are winning stocks, so an empty
                    // result leaves later calls free to try again today.
                    SPUtils.getInstance(spName)
                        .putLong(
                            "ipo_winning_remind_time",
                            Utils.getServerTime(), true
                        )
                }

            }
        }, isXy, spName, cacheModel)
    }
}
