/*
 * Routes home-page events to the trading login flow, the SDK account switch and the SDK menu
 * actions. The login events turn the business into a numeric type (MARGIN gives 2, any other
 * business gives 1). They prefer the interaction returned by LoginBusiness.getHqLoginInteract()
 * and use WtLoginWindowController dialogs when that interaction is null. onForeground switches the
 * SDK account to match the business. onMenuClickInterpolator sends some menu paths to the SDK
 * through interMenu, and getFormatAccountName masks the online fund account number.
 */
package com.evtanix.component.homepage

import android.os.Bundle
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.Result
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.bussiness.SdkLoginType
import com.evtanix.sdksupport.constant.THSSdkCommonConstant
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

/**
 * 首页界面各种事件回调及状态获取（外部实现）
 */
class HomePageEventServiceImpl : IHomePageEventService {

    override fun dispatchParam(param: EQParam, business: HomeBusiness) {

    }

    override fun fingerLoginClick() {

    }

    override fun onCapitalRateTipClick() {

    }

    override fun onSignatureAnnouncement(business: HomeBusiness) {

    }

    override fun onGetAccountTypeName(business: HomeBusiness?): String {
        return ""
    }

    override fun onMoreAccountClickEvent(business: HomeBusiness): Boolean {
        // When an interaction is registered, it runs the login. Otherwise the add-account dialog
        // opens with the same type.
        if (LoginBusiness.getHqLoginInteract() != null) {
            LoginBusiness.getHqLoginInteract()!!.wtLogin(
                ActivityUtils.getTopActivity(),
                if (business == HomeBusiness.MARGIN) 2 else 1,
                null
            )
        } else {
            WtLoginWindowController.showAddAccountDialog(
                ActivityUtils.getTopActivity(),
                if (business == HomeBusiness.MARGIN) 2 else 1
            )
        }
        // Both branches act on the click, so the event is always reported as handled.
        return true
    }

    /** Opens the trading login for the business's account type, as onMoreAccountClickEvent does. */
    override fun onGoLoginClickEvent(business: HomeBusiness, isSupportMultiAccount: Boolean) {
        val type = if (business == HomeBusiness.MARGIN) 2 else 1
        // The elvis branch runs when no interaction is registered, or when wtLogin itself yields
        // null.
        LoginBusiness.getHqLoginInteract()?.wtLogin(ActivityUtils.getTopActivity(), type, null)
            ?: WtLoginWindowController.showLoginDialog(ActivityUtils.getTopActivity(), type, null)
    }

    override fun getFingerLoginAccountNum(): String {
        return ""
    }

    override fun onAccountAnalyse() {

    }

    /**
     * Opens the trading login for the business's account type, as onGoLoginClickEvent does, and
     * answers with the online account once the login reports success (or, for the built-in
     * dialog, once it closes with an account of that type online).
     */
    override fun onSwitchAccountEvent(
        business: HomeBusiness,
        callBack: (Result<HomeLoginResponse>) -> Unit
    ) {
        // This is the same mapping as the other login events: MARGIN gives 2, and STOCK or any
        // other business gives 1.
        val type = if (business == HomeBusiness.MARGIN) 2 else 1
        // The online fund account is read when the answer runs, not when the login starts. Success
        // needs both a true flag and a non-null online account; anything else gives
        // Result.error().
        val answer = { success: Boolean ->
            val online = Router.getService(ITradeAuthService::class.java)?.queryOnlineFundAccount()
            if (success && online != null) {
                callBack(
                    Result.success(
                        data = HomeLoginResponse(online.clientName, online.fundAccount, online.investorId)
                    )
                )
            } else {
                callBack(Result.error())
            }
        }
        // The interaction's own success flag is passed straight through to answer.
        LoginBusiness.getHqLoginInteract()?.wtLogin(ActivityUtils.getTopActivity(), type) { answer(it) }
            ?: WtLoginWindowController.showLoginDialog(ActivityUtils.getTopActivity(), type) {
                val online = Router.getService(ITradeAuthService::class.java)?.queryOnlineFundAccount()
                // Example: for a MARGIN business the type is 2. If the online account's
                // accountNature is 1, or nothing is online, answer(false) runs and the callback
                // receives Result.error().
                answer(online?.accountNature == type)
            }
    }

    override fun onForeground(business: HomeBusiness) {
        // The check is `!= true`, so a missing service or a null result still switches the
        // account. Only an explicit true skips the switch.
        if (Router.getService(IMobileAuthService::class.java)?.isTemporary() != true) {
            THSSDKManager.switchAccount(
                if (business == HomeBusiness.STOCK) {
                    SdkLoginType.NORMAL
                } else {
                    SdkLoginType.MARGIN
                },
                object : ISdkWtLoginCallBack {}
            )
        }
        // The log line is written whether or not the switch ran.
        Logger.tag("marginService").log("onForeground")
    }

    override fun onBackground(business: HomeBusiness) {

    }

    override fun onMenuClickInterpolator(business: HomeBusiness?, item: NodeItemData): Boolean {
        // The jump URL is reduced to its path key. The result is exactly what interMenu returns
        // for that key.
        val uri = Utils.parseUriOrEmpty(item.jumpUrl)
        val uriKey = Utils.getUriPathKey(uri)!!
        if (interMenu(uriKey)) {
            // 内部处理
            return true
        }
        return false
    }

    override fun onCreateAccount(business: HomeBusiness) {

    }

    override fun getFormatAccountName(
        account: String
    ): String {
        // The account argument is used only when no service, no online account or an empty fund
        // account is found.
        return Router.getService(ITradeAuthService::class.java)
            ?.queryOnlineFundAccount()?.fundAccount?.takeIf { it.isNotEmpty() }?.let {
                // The first three digits and the last three alphanumerics are kept, and the middle
                // becomes five asterisks whatever its length. For example, "12345678901" becomes
                // "123*****901". A value with no match, such as one shorter than six characters,
                // is returned unchanged.
                Regex("(\\d{3})\\d*([0-9a-zA-Z]{3})").replace(it, "$1*****$2")
            } ?: account
    }

    override fun onLogoutClickEvent(business: HomeBusiness) {

    }

    private fun interMenu(path: String): Boolean {

        // The path has to appear in both ROUTER_JIAOYI and ROUTER_JIAOYI_MAP to count.
        val match = THSSdkCommonConstant.ROUTER_JIAOYI.contains(path) &&
            THSSdkCommonConstant.ROUTER_JIAOYI_MAP.containsKey(path)
        // The return value depends only on the two lookups, except when the mapped value is null.
        // When no SDK interaction is registered, a matched path still returns true.
        if (match) {
            val sdkInteraction = THSSDKManager.getSdkCommonInteraction()
            if (sdkInteraction != null) {
                // A null entry in the map makes the method report false, even though both lookups
                // passed.
                val interType = THSSdkCommonConstant.ROUTER_JIAOYI_MAP[path] ?: return false
                // The action is sent with an empty Bundle. The bundle in the response is not used.
                sdkInteraction.doAction(
                    interType, Bundle(),
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {

                        }
                    }
                )
            }
        }
        return match
    }
}
