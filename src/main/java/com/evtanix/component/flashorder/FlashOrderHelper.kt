/*
 * Drives the flash order flow, from the entry call through login checks to the buy, sell and
 * withdrawal dialogs. showFlashOrder first tries the supportType 6 and 5 handlers, then opens
 * either the home dialog or the trade dialog through showFlashOrderTradePageWithLogin. Login runs
 * through LoginBusiness.getHqLoginInteract() when it is present, otherwise through
 * WtLoginWindowController dialogs or the "hq_login" route. Success callbacks re-read the online
 * fund account and call showFlashOrderTradePage again. The only state shared across calls is the
 * selected order type, which the home dialog stores in IFlashOrderService and its transaction
 * handler reads back.
 */
package com.evtanix.component.flashorder

import android.content.DialogInterface
import android.view.View
import com.evtanix.android.component.account.hangqing.login.OnLoginStatusListener
import com.evtanix.android.component.account.hangqing.service.IServiceAccount
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.hangqing.service.flashorder.FlashOrderViewDismissListener
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.flashorder.FlashOrderHandler
import com.evtanix.component.wt.flashorder.IFlashOrderService
import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.handler.FlashGoTransactionHandler
import com.evtanix.component.wt.flashorder.support.Action
import com.evtanix.component.wt.flashorder.support.Continuation
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderDialog
import com.evtanix.component.wt.flashorder.support.FlashOrderType
import com.evtanix.component.wt.flashorder.support.LoginHandler
import com.evtanix.component.wt.flashorder.support.SwitchAccountHandler
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.common.Business
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.router.Router
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.bussiness.WtLoginBusiness

/**
 * A stateless singleton: each method looks up its services through Router on every call. When a
 * service is not registered, that step quietly does nothing.
 */
object FlashOrderHelper {

    // ========================================
    // 行情省业务方法
    // ========================================

    /**
     * 通知火速下单跳转页面关闭
     */
    fun closeFlashOrder() {
        // When no IFlashOrderService is registered, the safe call skips the close and nothing
        // happens.
        val flashOrderService = Router.getService(IFlashOrderService::class.java)
        flashOrderService?.closeFlashOrderDialog()
    }

    /**
     * 根据action映射到FlashOrderType
     */
    private fun mapActionToType(action: Int): FlashOrderType {
        // Each block of three codes maps to one order type. For example, 102 gives MARGIN and 203
        // gives HKSTOCK. Any code outside the nine listed values, such as 0 or 4, falls back to
        // NORMAL.
        return when (action) {
            1, 2, 3 -> FlashOrderType.NORMAL  // 普通下单
            101, 102, 103 -> FlashOrderType.MARGIN  // 融资融券
            201, 202, 203 -> FlashOrderType.HKSTOCK  // 港股通
            else -> FlashOrderType.NORMAL
        }
    }

    /**
     * 检查是否是可交易股票
     * @param stockInfo 股票信息
     * @return true-可交易，false-不可交易
     */
    fun isTradableStock(stockInfo: EQBasicStockInfo): Boolean{
        // The fully qualified name points to the same StockMarketUtils as the import. The result
        // is exactly isSpecialFlagStock for this stock.
        return com.evtanix.base.StockMarketUtils.isSpecialFlagStock(stockInfo)
    }

    /**
     * 检查市场是否匹配
     * @param stockInfo 股票信息
     * @return true-市场已匹配，false-市场未匹配
     */
    fun isMarketMatched(stockInfo: EQBasicStockInfo): Boolean {
        // Uses the StockMarketUtils in com.evtanix.component.base.utils, not the imported
        // com.evtanix.base one used elsewhere in this file.
        return com.evtanix.component.base.utils.StockMarketUtils.isSbMarket(stockInfo.mMarket)
    }

    /**
     * 检查是否在 I0 市场列表中
     * @param stockInfo 股票信息
     * @return true-在 I0 列表中，false-不在列表中
     */
    fun isSpecialMarket(stockInfo: EQBasicStockInfo): Boolean {
        // Looks only at the market code. openStockPage and openStockPageAlt combine this check
        // with isMarketMatched and isTradableStock to pick a route.
        return StockMarketUtils.isMarketInI0List(stockInfo.mMarket)
    }

    /**
     * 通知火速下单价格变更
     */
    fun notifyPriceChange(price: String?) {
        // Prices that are null, empty or the "--" placeholder are dropped here and never reach the
        // service.
        if (isValidPrice(price)) {
            val flashOrderService = Router.getService(IFlashOrderService::class.java)
            // The !! cannot throw, because isValidPrice has already excluded null.
            flashOrderService?.notifyPriceChange(price!!)
        }
    }

    /**
     * 检查火速下单是否正在显示
     */
    fun isFlashOrderShowing(): Boolean {
        val flashOrderService = Router.getService(IFlashOrderService::class.java)
        // Reports false when the service is missing, so callers cannot tell "not showing" apart
        // from "no service".
        return flashOrderService?.isFlashOrderShowing() ?: false
    }

    // ========================================
    // 跳转省业务方法
    // ========================================

    /**
     * 显示快速交易页面
     * @param actionCode 操作码（1-买入，2-卖出，3-撤单，101~103-融资融券）
     * @param parentView 点击 View（用于获取 Context）
     * @param baseAccount 账号
     * @param stockInfo 股票信息
     * @param orderType 下单类型
     * @param supportType 支持类型
     * @param price 价格
     * @param dialogOrderType 火速订单类型
     * @param dismissListener 窗口消失监听器
     */
    private fun showFlashOrderTradePage(
        actionCode: Int,
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dialogOrderType: FlashOrderType? = null,
        dismissListener: FlashOrderViewDismissListener?
    ) {
        // The config is built even when tradeService is null, but it is only shown when the
        // service exists. A new config is created each time this method runs, including every time
        // a login callback comes back here.
        val tradeService = Router.getService(IFlashOrderService::class.java)
        // Inside apply, unqualified names such as stockInfo, orderType and dismissListener refer
        // to the method parameters, because parameters take priority over receiver members. That
        // is why the config's own properties are assigned with "this.".
        val flashOrderConfig = FlashOrderConfig().apply {
            // 设置股票信息
            this.stockInfo = stockInfo
            // 设置账号
            this.sourceTag = baseAccount
            // 设置火速订单类型（如果提供了）
            if (dialogOrderType != null) {
                // When dialogOrderType is null, the config's orderType keeps whatever default
                // FlashOrderConfig gives it.
                this.orderType = dialogOrderType
            }

            // 设置操作监听器
            actionListener = FlashOrderDialog.OnActionListener { action ->
                validateAction(action)
            }
            // 如果支持融资登录，设置类型选择回调
            if (FlashOrderModuleConfig.isSupportMarginLogin) {
                // Set only when margin login is supported. Picking a type in the trade dialog
                // reopens the home dialog with the same stock, price and dismiss listener.
                typeCallback = { selectedType ->
                    showFlashHomePage(
                        parentView,
                        baseAccount,
                        stockInfo,
                        orderType,
                        supportType,
                        price,
                        selectedType,
                        dismissListener
                    )
                }
            }
            // 设置窗口消失监听
            this.dismissListener = FlashOrderDialog.OnDismissListener2 { dialog ->
                notifyTradeViewDismiss(dismissListener, dialog)
            }
            // 切换账号处理
            switchAccountHandler = SwitchAccountHandler { flashOrderType ->
                loginForSwitchAccount(
                    actionCode,
                    parentView,
                    stockInfo,
                    orderType,
                    supportType,
                    price,
                    dismissListener,
                    flashOrderType
                )
            }
        }

        // If the service is missing, nothing is shown and no error is reported.
        if (tradeService != null) {
            // 使用 parentView 的 context 进行跳转
            val context = parentView.context
            // The when has no else branch, so any other code opens no dialog. For example, 201
            // from the HKSTOCK range in mapActionToType ends here with nothing shown.
            when (actionCode) {
                // 普通买入
                1 -> tradeService.showTransactionBuyDialog(
                    context,
                    flashOrderConfig
                )
                // 普通卖出
                2 -> tradeService.showTransactionSellDialog(
                    context,
                    flashOrderConfig
                )
                // 普通撤单
                3 -> tradeService.showTransactionWithdrawalDialog(
                    context,
                    flashOrderConfig
                )
                // 融资買入
                101 -> tradeService.showMarginBuyDialog(
                    context,
                    flashOrderConfig
                )
                // 融券卖出
                102 -> tradeService.showMarginSellDialog(
                    context,
                    flashOrderConfig
                )
                // 融资融券撤单
                103 -> tradeService.showMarginWithdrawalDialog(
                    context,
                    flashOrderConfig
                )
            }
        }
    }

    // ========================================
    // 跳转后的交互处理（FlashOrderTradeView 专用）
    // ========================================

    /**
     * 交易页操作回调，无额外处理
     */
    private fun validateAction(action: Action) {
    }

    /**
     * 切换账号：按订单类型登录，登录成功后重新显示下单页面
     */
    private fun loginForSwitchAccount(
        actionCode: Int,
        parentView: View,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dismissListener: FlashOrderViewDismissListener?,
        flashOrderType: FlashOrderType
    ) {
        // Starts a login for the account type chosen in the trade dialog. When it succeeds, the
        // trade page reopens for the account that is online at that point.
        if (LoginBusiness.getHqLoginInteract() != null) {
            val loginInteract = LoginBusiness.getHqLoginInteract()!!
            val loginType = when (flashOrderType) {
                // The login type code is 2 for MARGIN. NORMAL and HKSTOCK both use 1.
                FlashOrderType.MARGIN -> 2
                else -> 1
            }
            loginInteract.wtLogin(
                ActivityUtils.getTopActivity(),
                loginType
            ) { success ->
                if (success) {
                    // If login fails, the service is missing or no account is online, the flow
                    // stops and no dialog is reopened.
                    val wtService = Router.getService(IWtAuthService::class.java)
                    if (wtService != null) {
                        val onlineAccount = wtService.queryOnlineFundAccount()
                        if (onlineAccount != null) {
                            // The order type comes from the business of the account that is now
                            // online, not from flashOrderType. The requested actionCode is kept.
                            showFlashOrderTradePage(
                                actionCode = actionCode,
                                parentView = parentView,
                                baseAccount = onlineAccount.fund_account,
                                stockInfo = stockInfo,
                                orderType = orderType,
                                supportType = supportType,
                                price = price,
                                dialogOrderType = if(onlineAccount.business == Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                                dismissListener = dismissListener
                            )
                        }
                    }
                }
            }
        } else {
            // Used when no login interact exists. It sends the same 1 or 2 code to the
            // switch-login dialog, and its callback continues in showOrderAfterLogin.
            WtLoginWindowController.showSwitchLoginDialog(
                MiddlewareProxy.getCurrentActivity(),
                if (flashOrderType == FlashOrderType.MARGIN) 2 else 1
            ) { dialog ->
                showOrderAfterLogin(
                    actionCode,
                    parentView,
                    stockInfo,
                    orderType,
                    supportType,
                    price,
                    dismissListener,
                    dialog
                )
            }
        }
    }

    /**
     * 登录成功后显示下单页面
     * @param actionCode 操作码（1-买入，2-卖出，3-撤单）
     * @param parentView 父View（用于获取Context）
     * @param stockInfo 股票信息
     * @param orderType 下单类型
     * @param supportType 支持类型
     * @param price 价格
     * @param dismissListener 窗口关闭监听器
     * @param dialog 登录窗口
     */
    private fun showOrderAfterLogin(
        actionCode: Int,
        parentView: View,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dismissListener: FlashOrderViewDismissListener?,
        dialog: DialogInterface
    ) {
        // Runs from the switch-login dialog callback. It looks up the online account again instead
        // of relying on anything the dialog returns.
        val wtService = Router.getService(IWtAuthService::class.java)
        wtService?.let { service ->
            val onlineAccount = service.queryOnlineFundAccount()
            // A null online account ends the flow. Otherwise the account's fund_account becomes
            // the config's sourceTag, and a MARGIN business picks the MARGIN dialog type; any
            // other business picks NORMAL.
            onlineAccount?.let {
                // 登录成功后显示下单页面
                showFlashOrderTradePage(
                    actionCode = actionCode,
                    parentView = parentView,
                    baseAccount = onlineAccount.fund_account,
                    stockInfo = stockInfo,
                    orderType = orderType,
                    supportType = supportType,
                    price = price,
                    dialogOrderType = if(onlineAccount.business == Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                    dismissListener = dismissListener
                )
            }
        }
    }

    /**
     * 登录窗口回调后显示下单页面
     */
    private fun retryAfterLogin(
        wtService: IWtAuthService,
        actionCode: Int,
        parentView: View,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dismissListener: FlashOrderViewDismissListener?,
        dialog: DialogInterface
    ) {
        // Does the same as showOrderAfterLogin, but uses the IWtAuthService instance that
        // callWtLogin already resolved instead of looking it up again.
        val onlineAccount = wtService.queryOnlineFundAccount()
        onlineAccount?.let { account ->
            // 登录成功后显示下单页面
            showFlashOrderTradePage(
                actionCode = actionCode,
                parentView = parentView,
                baseAccount = account.fund_account,
                stockInfo = stockInfo,
                orderType = orderType,
                supportType = supportType,
                price = price,
                dialogOrderType = if(account.business == com.evtanix.component.wtauth.common.Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                dismissListener = dismissListener
            )
        }
    }

    /**
     * 通知交易页面关闭
     */
    private fun notifyTradeViewDismiss(
        dismissListener: FlashOrderViewDismissListener?,
        dialog: DialogInterface
    ) {
        // Forwards the close of the trade dialog to the caller. A null listener means nothing is
        // reported.
        dismissListener?.onTradeViewDismiss()
    }

    // ========================================
    // 普通下单入口省业务方法
    // ========================================

    /**
     * 判断价格是否有效
     * @param price 价格字符串
     * @return 价格是否有效
     */
    private fun isValidPrice(price: String?): Boolean {
        // Checks only the text, with no numeric parsing. "10.50" passes, "" and "--" fail, and any
        // other non-empty text such as "abc" also passes.
        return !price.isNullOrEmpty() && price != "--"
    }

    /**
     * 验证登录类型
     */
    private fun checkLoginType(type: Int, callback: ((LoginResult) -> Unit)? = null): Boolean {
        // Returns true only when the online account is logged in and its accountNature equals
        // type. Every other path either starts a switch or login that finishes later, or finds no
        // service, and returns false. Callers therefore treat false as "the work continues in the
        // callback".
        val tradeService = Router.getService(ITradeAuthService::class.java)
        tradeService?.let { service ->
            val onlineAccount = service.queryOnlineFundAccount()
            val lastAccount = service.getLastFundAccount(type)
            // Switches to the remembered account when it is logged in and no account is online, or
            // when the online account has a different nature. For example, with type 1, a
            // remembered logged-in nature 1 account and an online nature 2 account, it switches to
            // the nature 1 account.
            if (lastAccount != null && lastAccount.isLoggedIn() && (onlineAccount == null || lastAccount.accountNature != onlineAccount.accountNature)) {
                service.switchFundAccount(type, null, callback)
            } else {
                val account = onlineAccount
                // 如果账号存在且登录的业务类型匹配，则直接返回true
                if (account != null && account.isLoggedIn() &&account.accountNature == type) {
                    // This is the only path that returns true. For example, with type 1 and a
                    // logged-in online account of nature 1, no switch or login is started and no
                    // callback runs.
                    return true
                }
                // 如果登录连接存在，则使用登录连接进行登录
                if (LoginBusiness.getHqLoginInteract() != null) {
                    LoginBusiness.getHqLoginInteract()?.let { loginInteract ->
                        loginInteract.wtLogin(
                            ActivityUtils.getTopActivity(),
                            type
                        ) { success ->
                            if (success) {
                                // 登录成功
                                callback?.invoke(LoginResult.LogInSuccess())
                            }
                        }
                    }
                } else {  // 如果登录连接不存在，则直接通过当前页面标识获取当前页面，然后显示登录弹窗
                    // No callback is passed on this path, so the caller's callback is never
                    // invoked after a login through this dialog.
                    WtLoginWindowController.showLoginDialog(
                        MiddlewareProxy.getCurrentActivity(),type
                    )
                }
            }
        }
        // Also reached when ITradeAuthService is missing. In that case nothing is started and no
        // callback runs.
        return false
    }

    /**
     * 安全地打开股票详情页面或行情页
     *
     * @param stockInfo 股票信息
     */
    private fun openStockPage(stockInfo: EQBasicStockInfo?) {
        // The top activity is read before the null check. A null stockInfo returns without
        // navigating.
        val topActivity = ActivityUtils.getTopActivity()

        // 检查股票信息是否有效
        if (stockInfo == null) {
            return
        }

        // 判断是否为特殊市场且不可交易
        if (isMarketMatched(stockInfo) && FlashOrderHelper.isSpecialMarket(stockInfo) && !FlashOrderHelper.isTradableStock(stockInfo)) {
            // A stock in a matched I0-list market that fails isTradableStock goes to path 3300
            // with no stock parameters.
            HXRouterHelper.newFrameRequest(topActivity)
                .setPathId(3300)
                .navigation()
        } else {
            // All other stocks open path 2607, fragment 2605, with the code, name and market as
            // parameters.
            HXRouterHelper.newFrameRequest(topActivity).apply {
                setPathId(2607)
                setFragmentId(2605)
                putParam("stockcode", stockInfo.mStockCode)
                putParam("stockname", stockInfo.mStockName)
                putParam("stockmarket", stockInfo.mMarket)
                // These two flags make back navigation return to the previous tab and finish this
                // frame when it does.
                setBackToLastTab(true)
                setFinishWhenBackToLastTab(true)
                navigation()
            }
        }
    }

    /**
     * 安全地打开股票详情页面或行情页
     *
     * @param stockInfo 股票信息
     */
    private fun openStockPageAlt(stockInfo: EQBasicStockInfo?) {
        // Makes the same decision as openStockPage, but uses path 8666 on both branches. Only the
        // second branch adds fragment 2831 and the stock parameters. The transaction handler uses
        // it after a margin login.
        val topActivity = ActivityUtils.getTopActivity()

        // 检查股票信息是否有效
        if (stockInfo == null) {
            return
        }

        // 判断是否为特殊市场且不可交易
        if (isMarketMatched(stockInfo) && FlashOrderHelper.isSpecialMarket(stockInfo) && !FlashOrderHelper.isTradableStock(stockInfo)) {
            // The matched, non-tradable case opens path 8666 with no fragment or stock parameters.
            HXRouterHelper.newFrameRequest(topActivity)
                .setPathId(8666)
                .navigation()
        } else {
            // 跳转到个股详情页
            HXRouterHelper.newFrameRequest(topActivity).apply {
                setPathId(8666)
                setFragmentId(2831)
                putParam("stockcode", stockInfo.mStockCode)
                putParam("stockname", stockInfo.mStockName)
                putParam("stockmarket", stockInfo.mMarket)
                setBackToLastTab(true)
                setFinishWhenBackToLastTab(true)
                navigation()
            }
        }
    }

    // ========================================
    // 登录省业务方法
    // ========================================

    /**
     * 调用登录
     */
    private fun callWtLogin(
        actionCode: Int,
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dialogOrderType: FlashOrderType? = null,
        dismissListener: FlashOrderViewDismissListener?,
        wtService: IWtAuthService
    ) {
        // 根据 LoginBusiness 判断使用哪种登录方式
        if (LoginBusiness.getHqLoginInteract() != null) {
            // 使用行情登录交互
            LoginBusiness.getHqLoginInteract()?.let { loginInteract ->
                loginInteract.wtLogin(
                    ActivityUtils.getTopActivity(),
                    if (dialogOrderType == FlashOrderType.MARGIN) 2 else 1
                ) { success ->
                    if (success) {
                        // 登录成功后重新获取账号并显示下单页面
                        val onlineAccount = wtService.queryOnlineFundAccount()
                        // Reached only after wtLogin reports success. The login code was 2 for
                        // MARGIN and 1 otherwise, including when dialogOrderType is null. A null
                        // online account ends the flow with nothing shown. The branch without a
                        // login interact reaches the same step through retryAfterLogin.
                        onlineAccount?.let {
                            // The dialog type follows the business of the account that actually
                            // logged in. For example, if MARGIN was requested but a stock account
                            // came online, a NORMAL dialog opens.
                            showFlashOrderTradePage(
                                actionCode = actionCode,
                                parentView = parentView,
                                baseAccount = onlineAccount.fund_account,
                                stockInfo = stockInfo,
                                orderType = orderType,
                                supportType = supportType,
                                price = price,
                                dialogOrderType = if(onlineAccount.business == Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                                dismissListener = dismissListener
                            )
                        }
                    }
                }
            }
        } else {
            // 使用默认的登录窗口
            WtLoginWindowController.showLoginDialog(
                MiddlewareProxy.getCurrentActivity(),
                if (dialogOrderType == FlashOrderType.MARGIN) 2 else 1
            ) { dialog ->
                retryAfterLogin(
                    wtService = wtService,
                    actionCode = actionCode,
                    parentView = parentView,
                    stockInfo = stockInfo,
                    orderType = orderType,
                    supportType = supportType,
                    price = price,
                    dismissListener = dismissListener,
                    dialog = dialog
                )
            }
        }
    }

    /**
     * 显示登录页面
     * @param onResult 登录结果回调
     */
    fun showHqLogin(
        actionCode: Int,
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dialogOrderType: FlashOrderType? = null,
        dismissListener: FlashOrderViewDismissListener?,
        loginType : Int,
        onResult: (Boolean) -> Unit
    ) {
        // 检查行情通行证类型
        val mobileAuthService = Router.getService(IMobileAuthService::class.java)
        // Falls back to 0 when the service or its info is null, so only a present service
        // reporting 9 can short-circuit.
        val passportType = mobileAuthService?.getMobileAuthInfo()?.passportType ?: 0
        // With passport type 9, onResult(true) runs at once. No listener is registered and no
        // login is started.
        if (mobileAuthService != null && passportType == 9) {
            // 通行证类型为 9 时直接返回成功
            onResult(true)
            return
        }

        // 注册登录状态监听器
        val serviceAccount = Router.getService(IServiceAccount::class.java)
        // The listener is added before login starts, so it can catch the events that login
        // produces. If IServiceAccount is missing, onResult is never called, although login still
        // proceeds. Without a login interact, this method only routes to "hq_login", and the
        // outcome reaches the caller only through this listener.
        serviceAccount?.let {
            // The listener removes itself on its first event of any kind, so each call gets at
            // most one report. onResult is called from onLogin (true), onLogout and onCancel
            // (false). onLoginFailed leaves it uncalled.
            serviceAccount.addOnLoginStatusListener(object : OnLoginStatusListener {
                override fun onLogin() {
                    it.removeOnLoginStatusListener(this)
                    onResult(true)
                }

                override fun onLoginFailed(errorMsg: String) {
                    it.removeOnLoginStatusListener(this)
                }

                override fun onLogout() {
                    it.removeOnLoginStatusListener(this)
                    onResult(false)
                }

                override fun onCancel() {
                    it.removeOnLoginStatusListener(this)
                    onResult(false)
                }
            })
        }

        // 根据 LoginBusiness 判断使用哪种登录方式
        if (LoginBusiness.getHqLoginInteract() != null) {
            // 使用行情登录交互
            LoginBusiness.getHqLoginInteract()?.let { loginInteract ->
                loginInteract.wtLogin(
                    MiddlewareProxy.getCurrentActivity(),
                    loginType
                ) { success ->
                    if (success) {
                        // 重新获取账号并显示下单页面
                        val tradeAuthService = Router.getService(ITradeAuthService::class.java)
                        // This lookup uses ITradeAuthService and its fundAccount and accountNature
                        // fields, not IWtAuthService and fund_account or business as elsewhere. If
                        // this listener also receives onLogin, the caller's onResult runs in
                        // addition to the page shown here.
                        tradeAuthService?.let {
                            val onlineAccount = tradeAuthService.queryOnlineFundAccount()
                            onlineAccount?.let {
                                // accountNature 2 picks the MARGIN dialog, which matches
                                // checkLoginType's use of 2 for margin. Any other nature picks
                                // NORMAL.
                                if(onlineAccount.accountNature == 2){
                                    showFlashOrderTradePage(
                                        actionCode = actionCode,
                                        parentView = parentView,
                                        baseAccount = onlineAccount.fundAccount,
                                        stockInfo = stockInfo,
                                        orderType = orderType,
                                        supportType = supportType,
                                        price = price,
                                        dialogOrderType = FlashOrderType.MARGIN,
                                        dismissListener = dismissListener
                                    )
                                }else {
                                    showFlashOrderTradePage(
                                        actionCode = actionCode,
                                        parentView = parentView,
                                        baseAccount = onlineAccount.fundAccount,
                                        stockInfo = stockInfo,
                                        orderType = orderType,
                                        supportType = supportType,
                                        price = price,
                                        dialogOrderType = FlashOrderType.NORMAL,
                                        dismissListener = dismissListener
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // 跳转到行情登录页
            HXRouterHelper.newActivityRequest(
                MiddlewareProxy.getCurrentActivity(),
                "hq_login"
            ).navigation()

        }
    }

    // ========================================
    // 跳转省业务方法
    // ========================================

    /**
     * 显示交易页面
     *
     * 完整的入口流程：
     * 1. 根据 supportType 跳转到股通或港股通交易页面
     * 2.显示火速下单首页或交易页面
     */
    fun showFlashOrder(
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,  // 1-买入,2-卖出,3-撤单
        supportType: Int,
        price: String?,
        dismissListener : FlashOrderViewDismissListener?,
        isSupportMargin: Boolean =true
        ) {
        // Both handlers receive NORMAL here rather than a type worked out from the account. Each
        // returns true once it has taken over the request, and the method then stops. A
        // supportType 6 request whose business check fails drops through to the later steps.
        val defaultFlashOrderType  = FlashOrderType.NORMAL
        // 1.股通下单
        if (handleGzzqOrder(
                parentView,
                baseAccount,
                stockInfo,
                orderType,
                supportType,
                defaultFlashOrderType,
                dismissListener
            )) return

        // 2.港股购买
        if (handleGgtOrder(parentView, baseAccount, stockInfo, orderType,supportType, defaultFlashOrderType, dismissListener)) return

        //3.普通下单入口
        if(FlashOrderModuleConfig.isSupportMarginLogin && isSupportMargin){
            // Shown when the module supports margin login and the caller has not passed
            // isSupportMargin = false. The home dialog chooses its type from the online account,
            // so null is passed for dialogOrderType.
            showFlashHomePage(
                parentView,
                baseAccount,
                stockInfo,
                orderType,
                supportType,
                price,
                null,
                dismissListener
            )
        } else {
            // 不支持融资融券用户直接显示交易页面
            val actionCode = when (orderType) {
                // Any orderType outside 1 to 3 becomes action 1, which is buy. For example, 0
                // opens the buy dialog.
                1 -> 1  // BUY
                2 -> 2  // SELL
                3 -> 3 // WITHDRAW
                else -> 1
            }
            // Because dialogOrderType is null, showFlashOrderTradePageWithLogin treats the request
            // as Business.STOCK.
            showFlashOrderTradePageWithLogin(
                actionCode = actionCode,
                parentView = parentView,
                baseAccount = baseAccount,
                stockInfo = stockInfo,
                orderType = orderType,
                supportType = supportType,
                price = price,
                dialogOrderType = null,
                dismissListener = dismissListener
            )
        }
    }

    /**
     * 显示火速下单首页
     * @param parentView 点击 View（用于获取 Context）
     * @param baseAccount 账号
     * @param stockInfo 股票信息
     * @param price 价格
     * @param dismissListener 窗口消失监听器
     */
    private fun showFlashHomePage(
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dialogOrderType: FlashOrderType? = null,
        dismissListener: FlashOrderViewDismissListener?
    ) {
        // Nothing is built or shown when IFlashOrderService is missing.
        val tradeService = Router.getService(IFlashOrderService::class.java)
        if (tradeService != null) {
            val context = parentView.context
            val flashOrderConfig = FlashOrderConfig().apply {
                // 设置股票信息
                this.stockInfo = stockInfo

                // 获取在线账户信息
                val wtAuthService = Router.getService(IWtAuthService::class.java)
                // The online account is read once, when the config is built. A null service or
                // account leaves business null, which selects NORMAL.
                val onlineAccount = wtAuthService?.queryOnlineFundAccount()

                // 根据账户类型设置订单类型
                val flashOrderType = if (onlineAccount?.business == Business.MARGIN) {
                    FlashOrderType.MARGIN
                } else {
                    FlashOrderType.NORMAL
                }
                // Stores the selection in the service before the dialog opens. The
                // FlashGoTransactionHandler below reads it back on each call, so a type changed
                // inside the dialog affects which login check it runs.
                tradeService.setSelectFlashOrderType(flashOrderType)
                this.orderType = flashOrderType

                // When the dialog asks for login, this closes the flash order dialog.
                loginHandler = LoginHandler { continuation ->
                    closeFlashOrderDialog(tradeService, continuation)
                }
                // 设置操作监听器
                actionListener = FlashOrderDialog.OnActionListener { action ->
                    navigateAfterAction(
                        parentView = parentView,
                        baseAccount = baseAccount,
                        stockInfo = stockInfo,
                        orderType = orderType,
                        supportType = supportType,
                        price = price,
                        dismissListener = dismissListener,
                        action = action
                    )
                }
                // 设置市场支持判断
                putHandler(FlashOrderHandler::class.java , object : FlashOrderHandler {
                    // isEnabled tests the market of the stock captured when the config was built.
                    // isSupported tests whichever stock is passed in, because its parameter
                    // shadows the outer stockInfo.
                    override fun isEnabled(): Boolean
                        = StockMarketUtils.isMarketInI0List(stockInfo.mMarket)

                    override fun isSupported(stockInfo: EQBasicStockInfo): Boolean {
                        return StockMarketUtils.isSpecialFlagStock(stockInfo)
                    }
                })
                // 窗口关闭监听
                this.dismissListener = FlashOrderDialog.OnDismissListener2 { dialog ->
                    notifyFirstViewDismiss(dismissListener, dialog)
                }
                // 设置交易跳转处理器
                putHandler(FlashGoTransactionHandler::class.java, object : FlashGoTransactionHandler {
                    // Returns true when a login or switch had to be started, and false when the
                    // matching account is already logged in. For example, with NORMAL selected and
                    // a logged-in nature 1 account online, checkLoginType returns true, so
                    // supports returns false.
                    override fun supports(orderType: FlashOrderType): Boolean {
                        // A missing service or a null selection falls into the else branch, which
                        // handles it like NORMAL with type 1.
                        val selectedType = Router.getService(IFlashOrderService::class.java)?.getSelectFlashOrderType()
                        return when (selectedType) {
                            FlashOrderType.NORMAL -> {
                                !checkLoginType(1) { r ->
                                    val code = with(WtLoginBusiness) { r.transResult() }.code
                                    // After a switch or login finishes with result code 1, the
                                    // stock page opens. Any other code leaves the user where they
                                    // are.
                                    if (code == 1) {
                                        openStockPage(stockInfo)
                                    }
                                }
                            }
                            FlashOrderType.MARGIN -> {
                                !checkLoginType(2) { r ->
                                    val code = with(WtLoginBusiness) { r.transResult() }.code
                                    if (code == 1) {
                                        // Margin logins go to the alternate stock page instead of
                                        // openStockPage.
                                        openStockPageAlt(stockInfo)
                                    }
                                }
                            }
                            else -> {
                                !checkLoginType(1) { r ->
                                    val code = with(WtLoginBusiness) { r.transResult() }.code
                                    if (code == 1) {
                                        openStockPage(stockInfo)
                                    }
                                }
                            }
                        }
                    }
                })
            }
            // Opens the home dialog with this config. Its action listener leads to
            // navigateAfterAction, which opens the trade page.
            tradeService.showHomeDialog(context, flashOrderConfig)
        }
    }

    /**
     * 关闭火速下单
     * @param wtService 火速下单服务
     * @param continuation 登录处理回调
     */
    private fun closeFlashOrderDialog(
        wtService: IFlashOrderService,
        continuation: Continuation
    ) {
        // Only closes the dialog. The continuation that was passed in is not resumed here.
        wtService.closeFlashOrderDialog()
    }

    /**
     * 处理港股下单
     */
    private fun handleGgtOrder(
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        dialogOrderType: FlashOrderType,
        dismissListener: FlashOrderViewDismissListener?
    ): Boolean {
        // Handles only supportType 5. Every path after this check returns true, so showFlashOrder
        // does not continue once this point is passed.
        if (supportType != 5) {
            return false
        }

        // 先判断是否是融资融券用户
        if (dialogOrderType == FlashOrderType.MARGIN) {
            // Margin requests go to path 2647 through the application context instead of opening
            // an order page.
            HXRouterHelper.newFrameRequest(Utils.getContext())
                .setPathId(2647)
                .navigation()
            return true
        }

        // When checkLoginType returns false, a switch or login is in progress. Navigation then
        // happens only in its callback, and only when the result code is 1.
        if (!checkLoginType(1) { r ->
                val code = with(WtLoginBusiness) { r.transResult() }.code
                if (code == 1) {
                    navigateToOrderPage(stockInfo, orderType)
                }
            }) {
            return true
        }
        // Already logged in as type 1, so the order page opens at once.
        navigateToOrderPage(stockInfo, orderType)
        return true
    }

    /**
     * 导航到港股通下单页面
     */
    private fun navigateToOrderPage(
        stockInfo: EQBasicStockInfo,
        orderType: Int,
    ) {
        // Passes the stock's code, name and market as extras on an EQParam with id 100 and no
        // value object.
        val ehkParam = EQParam(100, null)
        ehkParam.putExtraKeyValue("stockcode", stockInfo.mStockCode)
        ehkParam.putExtraKeyValue("stockname", stockInfo.mStockName)
        ehkParam.putExtraKeyValue("stockmarket", stockInfo.mMarket)

        // Picks the fragment from the order type. Any value other than 1, 2 or 3 uses the buy
        // fragment 3181.
        val fragmentId = when (orderType) {
            1 -> 3181  // Buy
            2 -> 3182  // Sell
            3 -> 3184  // Withdraw
            else -> 3181
        }

        // Navigates with the application context rather than parentView. The page is pushed
        // straight onto the current stack.
        HXRouterHelper.newFrameRequest(Utils.getContext())
            .setPathId(3180)
            .setFragmentId(fragmentId)
            .setPushToStackDirectly(true)
            .setForceUseCurrentStack(true)
            .setEqParam(ehkParam)
            .navigation()
    }

    /**
     * 处理股通下单（supportType 为 6）
     */
    private fun handleGzzqOrder(
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        dialogOrderType: FlashOrderType,
        dismissListener: FlashOrderViewDismissListener?
    ): Boolean {
        // Handles only supportType 6. When isGznhgSupported() is false, it returns false, so
        // showFlashOrder moves on to the next handler.
        if (supportType == 6) {
            // 先判断是否是融资融券用户
            if (dialogOrderType == FlashOrderType.MARGIN) {
                HXRouterHelper.newFrameRequest(Utils.getContext())
                    .setPathId(2647)
                    .navigation()
                return true
            }
            // 检查是否支持股通业务
            if (FlashOrderComponentConfig.isGznhgSupported()) {
                // Unlike handleGgtOrder, this callback ignores the login result and navigates on
                // any result it receives. Returning true stops showFlashOrder while the login is
                // pending.
                if (!checkLoginType(1) { navigateGzzqOrder(stockInfo, orderType) }) {
                    return true
                }
                navigateGzzqOrder(stockInfo, orderType)
                return true
            }
        }
        return  false
    }

    /**
     * 导航到股通下单页面
     */
    private fun navigateGzzqOrder(stockInfo: EQBasicStockInfo, orderType: Int) {
        // Withdrawal, orderType 3, opens the list at path 4642. Every other order type opens path
        // 4627, fragment 4626. Both carry the stock in EQParam(1, stockInfo).
        if (orderType == 3) {
            // 可撤单列表
            HXRouterHelper.newFrameRequest(Utils.getContext())
                .setPathId(4642)
                .setPushToStackDirectly(true)
                .setForceUseCurrentStack(true)
                .setEqParam(EQParam(1, stockInfo))
                .navigation()
        } else {
            HXRouterHelper.newFrameRequest(Utils.getContext())
                .setPathId(4627)
                .setFragmentId(4626)
                .setPushToStackDirectly(true)
                .setForceUseCurrentStack(true)
                .setEqParam(EQParam(1, stockInfo))
                .navigation()
        }
    }

    /**
     * 首页操作后显示对应的交易页面
     */
    private fun navigateAfterAction(
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,  // 1-买入,2-卖出,3-撤单
        supportType: Int,
        price: String?,
        dismissListener: FlashOrderViewDismissListener?,
        action: Action
    ) {
        // The action code from the home dialog serves both as the dialog selector and, through
        // mapActionToType, as the order type. For example, action 101 gives MARGIN, so the login
        // check below uses Business.MARGIN. The entry orderType is passed on unchanged.
        showFlashOrderTradePageWithLogin(
            actionCode = action.code,
            parentView = parentView,
            baseAccount = baseAccount,
            stockInfo = stockInfo,
            orderType = orderType,
            supportType = supportType,
            price = price,
            dialogOrderType = mapActionToType(action.code),
            dismissListener = dismissListener
        )
    }

    /**
     * 检查是否登录并显示交易页面
     */
    fun showFlashOrderTradePageWithLogin(
        actionCode: Int,
        parentView: View,
        baseAccount: String?,
        stockInfo: EQBasicStockInfo,
        orderType: Int,
        supportType: Int,
        price: String?,
        dialogOrderType: FlashOrderType? = null,
        dismissListener: FlashOrderViewDismissListener?
    ) {
        // When IWtAuthService is missing, the method does nothing.
        val wtService = Router.getService(IWtAuthService::class.java)
        wtService?.let { wtAuthService ->
            // 1. 获取当前业务类型
            val business = if (dialogOrderType == FlashOrderType.MARGIN) {
                Business.MARGIN
            } else {
                Business.STOCK
            }

            // 2. 检查是否有上次登录的账号信息和在线账号信息
            val onlineAccount = wtAuthService.queryOnlineFundAccount()
            // The branches below are checked in order. First, a remembered online account whose
            // business differs from the online one is switched to. Second, with no remembered
            // account and a mismatched or missing online account, login starts directly. Third, a
            // matching online account shows the page at once. Anything else goes through the hq
            // login check first.
            val lastAccount = wtAuthService.getLastFundAccount(business)

            // 3. 判断登录账号信息是否合法
            if (lastAccount != null && lastAccount.isOnline && lastAccount.business != onlineAccount?.business) {
                // 3.1 有上次登录的账号信息，切换到上次登录的账号
                wtAuthService.switchFundAccount(
                    business,
                    callBack = { result ->
                        if (result.code == 1) {
                            // 3.2 切换成功后显示下单页面
                            val updateAccount = wtAuthService.queryOnlineFundAccount()
                            // Runs only when the switch returns code 1. The page opens 100 ms
                            // later and is tagged with lastAccount.fund_account, while the dialog
                            // type comes from the account that is now online. A failed switch
                            // falls back to callWtLogin.
                            if (updateAccount != null) {
                                // 延迟 100ms 后显示
                                GlobalHandler.postDelayed({
                                    showFlashOrderTradePage(
                                        actionCode, parentView, lastAccount.fund_account,
                                        stockInfo, orderType, supportType, price,
                                        if(updateAccount.business == Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                                        dismissListener
                                    )
                                }, 100)
                            }
                        } else {
                            // 3.3  无法切换到缓存的账号，调用登录方法
                            callWtLogin(actionCode, parentView, baseAccount, stockInfo, orderType, supportType, price, dialogOrderType, dismissListener, wtAuthService)
                        }
                    }
                )
            } else if (onlineAccount?.business != business && lastAccount == null) {
                // 3.4  在线账号业务类型不匹配且无缓存账号，调用登录方法
                callWtLogin(actionCode, parentView, baseAccount, stockInfo, orderType, supportType, price, dialogOrderType, dismissListener, wtAuthService)
            }else if(onlineAccount != null && onlineAccount.isOnline && onlineAccount?.business == business){
                // The page opens straight away, tagged with the caller's baseAccount rather than
                // the online account's fund_account. The dialog type follows the online business.
                showFlashOrderTradePage(
                    actionCode, parentView, baseAccount,
                    stockInfo, orderType, supportType, price,
                    if(onlineAccount.business == Business.MARGIN) FlashOrderType.MARGIN else FlashOrderType.NORMAL,
                    dismissListener
                )
            } else {
                // 4. 先判断行情省的登录状态
                showHqLogin(
                    actionCode = actionCode,
                    parentView = parentView,
                    baseAccount = baseAccount,
                    stockInfo = stockInfo,
                    orderType = orderType,
                    supportType = supportType,
                    price = price,
                    dialogOrderType = dialogOrderType,
                    dismissListener = dismissListener,
                    loginType = if(dialogOrderType == FlashOrderType.MARGIN)2 else 1
                ){success:Boolean ->
                    if(success) {
                        // 5. 调用登录页面
                        GlobalHandler.postDelayed({
                            // Runs 500 ms after the hq step reports success, and only then starts
                            // the trade login. A false result ends the flow.
                            callWtLogin(actionCode, parentView, baseAccount, stockInfo, orderType, supportType, price, dialogOrderType, dismissListener, wtAuthService)
                        }, 500)
                    }
                }
            }
        }
    }

    /**
     * 通知首页关闭
     */
    private fun notifyFirstViewDismiss(
        dismissListener: FlashOrderViewDismissListener?,
        dialog: DialogInterface) {
        // Forwards the close of the home dialog to the caller. A null listener means nothing is
        // reported.
        dismissListener?.onFirstViewDismiss()
    }
}
