/*
 * Routes the self-stock module's requests to the app's trading, quote and SDK services. It opens a
 * stock's quote page, checks and starts plain (PT), margin (RZRQ) and quote (HQ) logins, and reads
 * the current account. It also adds self-stocks, records the tapped list before a row click is
 * handled, and fetches holdings into LiveData. callLogin keeps a status listener only while a
 * trade login window is open: it registers before showing the window and unregisters in the
 * window's completion lambda. The class holds no fields, so nothing is shared between calls.
 */
package com.evtanix.selfstock

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.service.SimpleSelfStockService
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils

class SelfStockService : SimpleSelfStockService() {
    override fun gotoItemFenshiPage(context: Context, stockInfo: EQBasicStockInfo) {
        // Large screens and other screens get different frame path ids; the rest of the request is
        // built the same way for both.
        val pathId = if (ScreenUtils.isLargeScreen()) {
            2205
        } else {
            2215
        }

        val request = HXRouterHelper.newFrameRequest(context).setPathId(pathId)
        // The stock reaches the target frame as an EQGotoParam set through setFragment.
        request.setFragment(EQGotoParam(1, stockInfo))
        request.putParam("rp_flag_back_to_last_tab", true)
        request.putParam("rp_flag_finish_when_back_to_last_tab", true)
        request.navigation()

    }


    /**
     * Answers from live state. For PT and RZRQ it needs an online fund account whose business
     * matches, STOCK or MARGIN respectively; a missing service or no online account falls through
     * to false. HQ counts as logged in when the quote auth service is not temporary. UFT and any
     * other type are always false.
     */
    override fun isLogin(loginType: OnLoginCallback.LoginType): Boolean {

        when (loginType) {
            OnLoginCallback.LoginType.PT -> {
                // The return inside let exits isLogin itself because let is inline; when the chain
                // yields null the block is skipped.
                Router.getService(IWtAuthService::class.java)?.queryOnlineFundAccount()
                    ?.let { fundAccount ->
                        return fundAccount.business == Business.STOCK
                    }
            }
            OnLoginCallback.LoginType.RZRQ -> {
                Router.getService(IWtAuthService::class.java)?.queryOnlineFundAccount()
                    ?.let { fundAccount ->
                        return fundAccount.business == Business.MARGIN
                    }
            }
            OnLoginCallback.LoginType.HQ -> {
                return !HQRuntime.getHQService(HangQingAuthService::class.java).isTemporary
            }
            else -> {

            }
        }
        return false
    }

    /**
     * Starts a login of the requested type. For PT and RZRQ a temporary listener maps the trade
     * login result onto callback. A success with accountNature 1, 2 or 4 reports PT, RZRQ or UFT,
     * whichever type was asked for. A success with any other nature reports nothing, and every
     * other result reports FAIL for the requested type. HQ login reports nothing from here, and
     * other types do nothing.
     */
    override fun callLogin(
        context: Context,
        loginType: OnLoginCallback.LoginType,
        callback: OnLoginCallback
    ) {
        val tradeAuthService: ITradeAuthService? = Router.getService(ITradeAuthService::class.java)
        // accountNature2：1 普通，2 融资融券，4 UFT
        val wtLoginStatusesCallback: (LoginResult) -> Unit = { result ->
            when (result) {
                is LoginResult.LogInSuccess -> {
                    if (result.loginParam?.accountNature == 1) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.PT,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    } else if (result.loginParam?.accountNature == 2) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.RZRQ,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    } else if (result.loginParam?.accountNature == 4) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.UFT,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    }
                }
                is LoginResult.ReConnectLoginSuccess -> {
                    if (result.loginParam?.accountNature == 1) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.PT,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    } else if (result.loginParam?.accountNature == 2) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.RZRQ,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    } else if (result.loginParam?.accountNature == 4) {
                        callback.onLoginResult(
                            OnLoginCallback.LoginType.UFT,
                            OnLoginCallback.LoginResult.SUCCESS
                        )
                    }
                }
                else -> {
                    callback.onLoginResult(loginType, OnLoginCallback.LoginResult.FAIL)
                }
            }
        }
        // Only trade logins register the listener. It is removed in the completion lambda of
        // whichever login window is shown, so removal depends on that lambda being invoked. If
        // tradeAuthService is null, neither step happens.
        if (loginType == OnLoginCallback.LoginType.PT || loginType == OnLoginCallback.LoginType.RZRQ) tradeAuthService?.registerWtLoginStatusCallbacks(wtLoginStatusesCallback)
        when (loginType) {
            OnLoginCallback.LoginType.PT -> {
                // The SDK login interaction is used when one is present; otherwise the built-in
                // trade login dialog is shown. The argument 1 matches the nature the listener maps
                // to PT.
                if (LoginBusiness.getHqLoginInteract() != null) {
                    LoginBusiness.getHqLoginInteract()
                        ?.wtLogin(context, 1) {
                            tradeAuthService?.unregisterWtLoginStatusCallbacks(wtLoginStatusesCallback)
                        }
                } else {
                    WtLoginWindowController.showLoginDialog(
                        context,
                        1
                    ) { tradeAuthService?.unregisterWtLoginStatusCallbacks(wtLoginStatusesCallback) }
                }

            }
            OnLoginCallback.LoginType.RZRQ -> {
                // Same flow as PT, passing 2, the nature the listener maps to RZRQ.
                if (LoginBusiness.getHqLoginInteract() != null) {
                    LoginBusiness.getHqLoginInteract()
                        ?.wtLogin(context, 2) {
                            tradeAuthService?.unregisterWtLoginStatusCallbacks(wtLoginStatusesCallback)
                        }

                } else {
                    WtLoginWindowController.showLoginDialog(
                        context,
                        2
                    ) { tradeAuthService?.unregisterWtLoginStatusCallbacks(wtLoginStatusesCallback) }
                }
            }
            OnLoginCallback.LoginType.HQ -> {
                if (LoginBusiness.getHqLoginInteract() != null) {
                    // No status listener is involved for HQ, so callback is never called on this
                    // path.
                    LoginBusiness.getHqLoginInteract()?.hqLogin(context, null)
                } else {
                    // context must be an Activity here, because the cast throws otherwise.
                    HXRouterHelper.newActivityRequest(context as Activity, "hq_login")
                        .activityRequest(6).navigation()
                }
            }
            else -> {

            }
        }
    }

    /**
     * PT and RZRQ read the last stored fund account for STOCK or MARGIN, not the online account
     * that isLogin checks. HQ returns the quote user id. A missing service, account or id, or any
     * other login type, yields an empty string.
     */
    override fun getCurrLoginAccount(loginType: OnLoginCallback.LoginType): String {
        when (loginType) {

            OnLoginCallback.LoginType.PT -> {
                return Router.getService(IWtAuthService::class.java)?.let { service ->
                    val storedAccount: WtFundAccount? = service.getLastFundAccount(Business.STOCK)
                    storedAccount?.fund_account
                } ?: ""
            }
            OnLoginCallback.LoginType.RZRQ -> {
                return Router.getService(IWtAuthService::class.java)?.let { service ->
                    val storedAccount: WtFundAccount? = service.getLastFundAccount(Business.MARGIN)
                    storedAccount?.fund_account
                } ?: ""
            }
            OnLoginCallback.LoginType.HQ -> {
                return HQRuntime.getHQService(HangQingAuthService::class.java).userid ?: ""
            }
            else -> {

            }
        }
        return ""
    }

    /**
     * Hands action 11 to the SDK interaction with no parameters and a response handler that
     * ignores its data. Does nothing when no SDK interaction is available.
     */
    override fun gotoAddSelfStock(context: Context, group: SelfStockGroup?) {
        val interaction = THSSDKManager.getSdkCommonInteraction()
        if (interaction != null) {
            // Bundle.EMPTY is the shared immutable empty Bundle, so nothing may be put into it.
            val params: Bundle = Bundle.EMPTY

            // 调用 doAction()（11 为添加自选股动作），并传入回调
            val res: ISdkCommonInteractionResponse =
                object : ISdkCommonInteractionResponse {
                    override fun onResponse(data: Bundle) {

                    }
                }
            interaction.doAction(
                11,
                params,
                res
            )
        }
    }

    /**
     * Copies the list into three parallel lists, holding name, code and market id at the same
     * index, and stores them with the tapped position before the base class handles the click.
     * Example: tapping the second of three stocks stores index 1 and three entries in each list.
     */
    override fun onSelfStockTableItemClick(
        context: Context,
        stockInfo: EQBasicStockInfo,
        position: Int,
        stockList: List<EQBasicStockInfo>
    ) {
        val headLabelListStruct = TitleLabelListStruct()
        val stockNameList = com.evtanix.lib.utils.data.List()
        val stockCodeList = com.evtanix.lib.utils.data.List()
        val stockMarketIdList = com.evtanix.lib.utils.data.List()
        for (i in stockList.indices) {
            stockNameList.add(stockList[i].name)
            stockCodeList.add(stockList[i].code)
            stockMarketIdList.add(stockList[i].mMarket)
        }

        headLabelListStruct.stockListIndex = (position)
        headLabelListStruct.stockNameList = (stockNameList)
        headLabelListStruct.stockCodeList = (stockCodeList)
        headLabelListStruct.stockMarketIdList = (stockMarketIdList)
        // Computed from the market id list just built, so it covers every stock in stockList.
        headLabelListStruct.isSameMarket = StockUtils.isAllAdjacentEqual(stockMarketIdList)
        // Saved before the super call, so the label list is already stored when the base handling
        // runs.
        HqCoreUtils.saveTitleLabelList(headLabelListStruct)
        super.onSelfStockTableItemClick(context, stockInfo, position, stockList)
    }

    /**
     * Queries positions from the capital service without cache: margin positions for RZRQ and
     * ordinary positions for every other type. Each result is posted as EQBasicStockInfo with the
     * trade market copied over.
     */
    override fun queryHoldingStockList(
        loginType: OnLoginCallback.LoginType,
        account: String,
        holdingStockList: MutableLiveData<List<EQBasicStockInfo>>,
    ) {
        // Starts as an empty list; each query callback replaces it with the mapped list before
        // posting.
        var stockList: List<EQBasicStockInfo> = ArrayList()
        Router.getService(ICapitalService::class.java)?.let {
            if (loginType == OnLoginCallback.LoginType.RZRQ) {
                it.queryMarginPosition(useCache = false) { par: List<PositionInfo> ->
                    stockList = par.map {
                        // Each PositionInfo becomes EQBasicStockInfo(stockName, stockCode,
                        // accountNo) with mTradeMarket set to market.value.
                        EQBasicStockInfo(it.stockName, it.stockCode, it.accountNo).apply {
                            mTradeMarket = it.market.value
                        }
                    }
                    // postValue may be called from any thread, so the callback need not run on the
                    // main thread.
                    holdingStockList.postValue(stockList)
                }
            } else {
                it.queryPosition(useCache = false) { par: List<PositionInfo> ->
                    stockList = par.map {
                        EQBasicStockInfo(it.stockName, it.stockCode, it.accountNo).apply {
                            mTradeMarket = it.market.value
                        }
                    }
                    holdingStockList.postValue(stockList)
                }
            }

        }
        (holdingStockList as MutableLiveData<List<EQBasicStockInfo>>).postValue(stockList)
    }
}
