/*
 * Routes the home page's user actions and lifecycle events to an implementation looked up through
 * Router. Most handlers take the HomeBusiness they act on. onSwitchAccountEvent reports its
 * outcome through a callback of Result instead of a return value, while onMoreAccountClickEvent
 * returns a Boolean. Only onMenuClickInterpolator has a default body, which returns false, so
 * implementations need not override it.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.Result
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.router.Router

interface IHomePageEventService {
    companion object {
        @JvmStatic
        val service: IHomePageEventService?
            get() = Router.getService(IHomePageEventService::class.java)
    }

    fun onSwitchAccountEvent(
        business: HomeBusiness,
        callBack: (Result<HomeLoginResponse>) -> Unit
    )

    fun onMoreAccountClickEvent(business: HomeBusiness): Boolean

    fun onCapitalRateTipClick()

    fun fingerLoginClick()

    /**
     * The result is nullable, so callers must handle the case where no account number is returned.
     */
    fun getFingerLoginAccountNum(): String?

    fun onMenuClickInterpolator(
        business: HomeBusiness?,
        item: NodeItemData
    ): Boolean = false

    fun onAccountAnalyse()

    // 退出登录
    fun onLogoutClickEvent(
        business: HomeBusiness
    )

    // 去登陆
    fun onGoLoginClickEvent(business: HomeBusiness, isSupportMultiAccount: Boolean)

    fun dispatchParam(param: EQParam, business: HomeBusiness)

    /**
     * 创建 账号
     *
     * @param business
     */
    fun onCreateAccount(
        business: HomeBusiness
    )

    /**
     * 前台
     *
     * @param business
     */
    fun onForeground(
        business: HomeBusiness,
    )

    /**
     * 后台
     *
     * @param business
     */
    fun onBackground(
        business: HomeBusiness,
    )

    /**
     * 根据业务类型返回帐号类型
     *
     * @param business
     */
    fun onGetAccountTypeName(
        business: HomeBusiness?
    ): String

    /**
     * 公示事件
     *
     * @param business
     */
    fun onSignatureAnnouncement(
        business: HomeBusiness
    )

    /**
     * 获取格式化的帐号信息
     *
     * @param account
     */
    fun getFormatAccountName(account:String):String
}
