/*
 * Declares the IPO service contract that AppLikeIPO fetches through Router to show the reminder
 * and winning dialogs after trade login. Besides data and tip queries answered through callbacks,
 * it lets the host app inject behaviour: a new-rule check, risk tip and risk dialog creators,
 * freeze and unfreeze fund actions, and a function customisation creator.
 */
package com.evtanix.component.wt.ipo.service

import android.content.Context
import com.evtanix.component.wt.ipo.IPOCustomRiskTipCreator
import com.evtanix.component.wt.ipo.purchase.data.CustomFunctionCreator
import com.evtanix.component.wt.ipo.service.manager.GotoActionPage
import com.evtanix.component.wt.ipo.service.manager.OnGetIPOData
import com.evtanix.component.wt.ipo.service.manager.OnGetTipChar

/**
 * AppLikeIPO passes null for both navigation callbacks, so implementations must accept a null
 * GotoActionPage.
 */
interface IPOHelper {

    /**
     * 查询ipo数据
     */
    fun getIPOData(onGetIPOData: OnGetIPOData?)

    /**
     * 获取对应的IPO提醒文案
     */
    fun getIPOTipStr(
        onGetTipChar: OnGetTipChar,
        account: String?,//账号
        isXy: Boolean,
    )

    /**
     * 显示IPO提醒弹窗
     */
    fun showIPORemindDialog(
        context: Context,
        gotoPurchase: GotoActionPage?

    )

    /**
     * 显示中签提醒弹窗
     */
    fun showIPOWinningDialog(
        context: Context,
        isXy: Boolean,
        account: String,
        gotoWinningPage: GotoActionPage?,
    )

    /**
     * 注册是否支持行情新规则的判断
     */
    fun setSupportHQNewRule(getSupportHQNewRule: () -> Boolean)

    /**
     * 注册新股申购风险提示的自定义实现
     * @param creator 风险提示自定义实现
     */
    fun setRiskTipCreator(creator: IPOCustomRiskTipCreator)

    /**
     * 注册冻结资金proxy
     * @param action 做Proxy实现
     */
    fun setFreezeFundsAction(action: (showQueryFund: Boolean) -> Unit)

    /**
     * 注册解冻资金proxy
     * @param action 做Proxy实现
     */
    fun setUnfreezeFundsAction(action: (isPurchaseFailed: Boolean) -> Unit)

    /**
     * 注册自定义风险弹窗
     * @param creator 弹窗自定义实现
     */
    fun setCustomRiskDialogCreator(creator: (Context) -> Unit)

    /**
     * 注册新股申购功能定制creator
     * @param creator 功能定制creator
     */
    fun registerCustomFunctionCreator(creator: CustomFunctionCreator)
}
