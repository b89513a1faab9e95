/*
 * Exposes the SDK's host-facing entry points as one singleton. Each call is forwarded to routed
 * services (Router.getService), to the login helpers LoginBusiness and WtLoginBusiness, to the GM
 * certification manager or to the self-stock helper. Setup has an order: attachBaseContext creates
 * the application delegate, init uses it to start the app frame, and launchRes then runs the main
 * tasks if they have not run yet. Login, logout and status checks choose a path from an account
 * type string or THSAccountType. NORMAL and MARGIN go to the trading login and HANGQING to the
 * quote auth. The object keeps little state of its own: host callbacks, the current tab index, the
 * last search text and a remover for a pending reconnect listener.
 */
package com.evtanix.sdksupport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.evtanix.android.component.hq.selfstock.ui.interf.OnModifyStockCallback
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockChangeListener
import com.evtanix.android.framework.provider.ui.IBaseStockInfo
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.frame.AppFrame
import com.evtanix.app.frame.HXApplicationDelegate
import com.evtanix.blade.uiframework.uicontroller.ApplicationHolder
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.gm.CheckHandler
import com.evtanix.component.gm.GMAccountInfo
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.stocksearch.service.IStockSearchService
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.ipo.service.IPOHelper
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.logaly.Logaly
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.plat.android.R
import com.evtanix.privacy.PrivacySdkProxy
import com.evtanix.router.Router
import com.evtanix.sdksupport.bussiness.IHqLoginInteract
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack
import com.evtanix.sdksupport.bussiness.ISdkWtLogoutCallBack
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.bussiness.SdkLoginType
import com.evtanix.sdksupport.bussiness.WtLoginBusiness
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.constant.THSAccountType
import com.evtanix.sdksupport.interact.IIteractionCallback
import com.evtanix.sdksupport.interact.THSSDKEventDelegate
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteraction
import com.evtanix.sdksupport.sdkinterface.ISdkQueryStockCallBack

/**
 * SDK 功能入口管理类
 */
object THSSDKManager {

    /**
     * Held for the host; nothing in this object reads it except the getter.
     */
    private var hxuiManager: IHXUiManager? = null

    fun getHXUIManager(): IHXUiManager? = hxuiManager

    fun setHXUIManager(hxuiManager: IHXUiManager) {
        this.hxuiManager = hxuiManager
    }

    /**
     * Written only by setTabIndex and read only by visible.
     */
    private var tabIndex = 0

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    /**
     * Assigned only in attachBaseContext; init, getResources and onConfigurationChanged throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var applicationDelegate: HXApplicationDelegate

    private var visibleCallBack: (() -> Boolean)? = null

    fun setVisibleCallBack(back: () -> Boolean) {
        visibleCallBack = back
    }

    /**
     * True only when the tab index is 1 or 2 and a registered callback returns true. For example,
     * tab 0 gives false without calling the callback, and tab 2 with no callback set gives false
     * because null == true is false.
     */
    val visible: Boolean
        get() = if (tabIndex == 1 || tabIndex == 2) {
            visibleCallBack?.invoke() == true
        } else {
            false
        }

    private var sdkCommonInteraction: ISdkCommonInteraction? = null

    fun getSdkCommonInteraction(): ISdkCommonInteraction? = sdkCommonInteraction

    fun setSdkCommonInteraction(interaction: ISdkCommonInteraction) {
        sdkCommonInteraction = interaction
    }

    /**
     * Builds a new delegate on every call, replacing any earlier one, so it belongs before init.
     */
    fun attachBaseContext(bse: Context?, application: Application) {
        applicationDelegate = HXApplicationDelegate(application)
        applicationDelegate.attachBaseContext(bse)
    }

    fun getResources(orginRes: Resources) = applicationDelegate.getFontAdjustedResources(orginRes)

    fun onConfigurationChanged(config: Configuration) = applicationDelegate.applyFontConfig(config)

    fun getTopActivity(): Activity = ActivityUtils.getTopActivity()

    fun init(application: Application) {
        ApplicationHolder.application = application
        // The diagnostics library (log files, crash and performance capture) starts with the SDK, under the app's id.
        Logaly.init(application, appId = application.packageName)
        applicationDelegate.initAppFrame()
    }

    fun launchRes() {
        // Guarded so that repeated launchRes calls do not rerun the main tasks once AppFrame
        // reports them launched.
        if (!AppFrame.isMainLaunched()) {
            AppFrame.runMainTasks()
        }
        // 已有在线资金账号时显示新股中签弹窗
        val tradeAuthServiceImpl = Router.getService(ITradeAuthService::class.java)
        // Nothing is shown when the trade-auth service is missing or no online fund account comes
        // back. The dialog's flag is accountNature != 1, so an account with nature 1 passes false
        // and any other nature passes true.
        tradeAuthServiceImpl?.queryOnlineFundAccount()?.run {
            Router.getService(IPOHelper::class.java)?.showIPOWinningDialog(
                ActivityUtils.getTopActivity(), accountNature != 1, fundAccount, null
            )
        }
    }

    fun login(context: Context,
              loginInfo: Map<String, String>,
              callback: ((result: AuthResult) -> Unit)?,
              wtCallback: ISdkWtLoginCallBack?
    ) {
        // A map without "type" returns with no callback invoked; a missing account or password
        // becomes an empty string.
        val type = loginInfo["type"] ?: return
        val account = loginInfo["account"] ?: ""
        val password = loginInfo["password"] ?: ""
        Logaly.i("THSSDKManager", "type: $type loginInfo: $account")

        // Branches are tried in order against each THSAccountType's string, and a type matching
        // none of them does nothing, so neither callback fires. The AuthResult callback is used
        // only for HANGQING, and wtCallback only for NORMAL and MARGIN.
        when {
            type == THSAccountType.NORMAL.type -> {
                LoginBusiness.wtLogin(
                    context,
                    loginInfo,
                    SdkLoginType.NORMAL,
                    wtCallback
                )
            }
            type == THSAccountType.MARGIN.type -> {
                LoginBusiness.wtLogin(
                    context,
                    loginInfo,
                    SdkLoginType.MARGIN,
                    wtCallback
                )
            }
            type == THSAccountType.HANGQING.type -> {
                LoginBusiness.auth(account, password, callback)
            }
        }
    }

    fun switchAccount(type: SdkLoginType, callBack: ISdkWtLoginCallBack) {
        Router.getService(ITradeAuthService::class.java)?.run {
            // NORMAL maps to 1 and every other type, MARGIN included, maps to 2, the same mapping
            // checkFundAccountLoginStatus uses. If the trade-auth service is missing, callBack is
            // never called.
            switchFundAccount(if (type == SdkLoginType.NORMAL) 1 else 2) { result ->
                when (result) {
                    is LoginResult.LogInSuccess,
                    is LoginResult.FingerprintBindSuccess,
                    is LoginResult.ReConnectLoginSuccess -> {
                        callBack.onLoginSuccessful()
                    }
                    is LoginResult.LOGGING -> {
                        callBack.onLogging()
                    }
                    else -> {
                        // Any result other than the three success types and LOGGING counts as a
                        // failure. Its message comes from WtLoginBusiness's transResult extension,
                        // which is why the call sits inside with(WtLoginBusiness).
                        callBack.onLoginFail(with(WtLoginBusiness) { result.transResult() }.msg)
                    }
                }
            }
        }
    }

    fun logout(logoutInfo: Map<String, String>) {
        Logger.info("sdk logout start")
        // Returns without logging anything out when no "type" is given.
        val type = logoutInfo["type"] ?: return
        when {
            type == THSAccountType.NORMAL.type
                    || type == THSAccountType.MARGIN.type -> {
                LoginBusiness.logoutWT(type)
            }
            type == THSAccountType.HANGQING.type -> {
                LoginBusiness.unAuthenticate()
            }
            else -> {
                LoginBusiness.unAuthenticate()
                LoginBusiness.logoutWT("0")
            }
        }
    }

    /**
     * Remembers the previous query so that the log-sharing branch fires once per run of identical
     * queries.
     */
    private var lastStr: String = ""

    fun queryStock(content: String, callback: ISdkQueryStockCallBack) {
        val activity = ActivityUtils.getTopActivity()
        // Sharing triggers only when the text equals "HYZQ" followed by the SDK version string and
        // also differs from the previous query. Typing that text twice in a row shares the log
        // file once, while entering another query in between lets it share again. lastStr is
        // updated on every call, whether or not sharing happened.
        if (content == "HYZQ${activity?.getString(R.string.ths_sdk_version)}"
                && content != lastStr) {
            Logaly.shareLogFile(activity!!)
        }
        lastStr = content
        Router.getService(IStockSearchService::class.java)?.onSearchKey(content, object :IStockSearchService.StockKeySearchCallBack{
            override fun callBack(
                source: IStockSearchService.Source,
                resultStockInfoList: List<IBaseStockInfo>
            ) {
                // The search source maps NET to NET, and any other source maps to DB.
                callback.onResult(resultStockInfoList, if (source == IStockSearchService.Source.NET) {
                                    ISdkQueryStockCallBack.Source.NET
                                } else {
                                    ISdkQueryStockCallBack.Source.DB
                                })
            }

        })
    }

    fun registerLoginListener(sdkLoginCallBack: ISdkWtLoginCallBack) {
        // Listeners are held by WtLoginBusiness; unRegisterLoginListener must receive the same
        // instance to remove one.
        WtLoginBusiness.registerLoginListener(sdkLoginCallBack)
    }

    fun unRegisterLoginListener(sdkLoginCallBack: ISdkWtLoginCallBack) {
        WtLoginBusiness.unRegisterLoginListener(sdkLoginCallBack)
    }

    fun setWtLogoutListener(wtLogoutCallBack: ISdkWtLogoutCallBack?) {
        // Holds a single listener: a later call replaces it and null clears it, unlike the
        // add/remove pair used for login listeners.
        WtLoginBusiness.wtLogoutListener = wtLogoutCallBack
    }

    /**
     * 查询账户登录状态
     */
    fun checkLoginStatus(type: THSAccountType): Boolean {
        // Each type reads its own LoginBusiness state, and any type without a branch reports
        // false.
        return when (type) {
            THSAccountType.HANGQING -> {
                LoginBusiness.isHqLoginState()
            }
            THSAccountType.NORMAL -> {
                LoginBusiness.isPTLoginState()
            }
            THSAccountType.MARGIN -> {
                LoginBusiness.isXYLoginState()
            }
            else -> false
        }
    }

    /**
     * 查询资金账号登录状态
     */
    fun checkFundAccountLoginStatus(fundAccount: String, type: THSAccountType): Boolean {
        // Fund accounts are listed with 2 for MARGIN and 1 otherwise. The first account whose
        // number matches decides the result; a null list or no match gives false.
        WtLoginBusiness.queryAllFundAccounts(
            if (type == THSAccountType.MARGIN) 2
            else 1
        )?.forEach {
            if (it.fundAccount == fundAccount) {
                return it.isLoggedIn()
            }
        }
        return false
    }

    /**
     * 隐私协议接口，每次用户同意隐私协议之后，执行此方法
     */
    fun privacyPass() {
        // Privacy-restricted info is allowed first, then the consent flag is stored, and only
        // after both does the trade-date refresh start.
        PrivacySdkProxy.allowGetPrivacyInfo()
        // 保存是否勾选隐私协议
        val sp: SPUtils = SPUtils.getInstance("sp_name_privacy_policy")
        sp.putBoolean4("sp_key_privacy_policy_confirm", true, true)

        // 执行获取券商交易信息
        com.evtanix.android.weituo.data.WeituoDateTimeManager.getInstance().refreshTradeDates()
    }

    fun clearLocalAccount() {}

    fun setEventDelegate(delegate: THSSDKEventDelegate?) {}

    private var removePendingReconnectListener: (() -> Unit)? = null

    fun wtLoginReconnect(callback: ((result:Boolean) -> Unit)?) {
        // When the connection service or its manager is unavailable, the method returns without
        // ever calling back.
        val connectionManager = Router.getService(IConnectionService::class.java)?.getConnectionManager(6)
        connectionManager?.run {
            // Detaches the listener left by an earlier unfinished call, so repeated reconnect
            // requests do not stack listeners that would each fire their own callback.
            removePendingReconnectListener?.invoke()
            val listener = object: IConnectionStatusListener {
                override fun onStatusChange(connectionType: Int, status: Int) {
                    // 4: 已连接
                    if (status == 4) {
                        // The callback only ever receives true; a connection that never reaches
                        // status 4 leaves it uncalled.
                        callback?.invoke(true)
                        // Removal is posted to the handler instead of done inside onStatusChange,
                        // so the listener comes off after this notification has returned.
                        GlobalHandler.post {
                            connectionManager.removeStatusListener(this)
                        }
                    }
                    Logaly.i("thssdkManager", "$connectionType:$status")
                }
            }
            // Kept so that the next wtLoginReconnect can detach this listener if it has not yet
            // seen status 4.
            removePendingReconnectListener = { connectionManager.removeStatusListener(listener) }
            // The listener is attached before connect() so that it is already in place when
            // connect starts reporting status.
            addStatusListener(listener, false)
            connect()
        }
    }

    /**
     * 是否使用白天模式
     */
    fun isCurrentThemeDay()  = ThemeManager.getCurrentTheme() == 0

    /**
     * 释放主资源
     */
    fun destroyMainRes() {
        com.evtanix.app.frame.AppFrame.clearMainTasks()
    }

    fun connectRe() {
        ConnectionServiceHelper.pauseConnection()
    }


    //====================== GM 服务接口 =======================
    private val gmService: IGMService? by lazy { Router.getService(IGMService::class.java) }

    fun checkAccountGmStatus(account: String?): Int {
        val certification = GMCertificationManager.getCertification(account)
        // Status 1 is returned when the account has no certification, 3 when its certification
        // uses the system PIN, and 2 for any other certification.
        return when {
            certification == null -> 1
            certification.isUseSystemPin() -> 3
            else -> 2
        }
    }

    fun getGMPinCode(account: String): String? {
        val certification = GMCertificationManager.getCertification(account)
        // Gives "" when there is no certification or it does not use the system PIN, but null when
        // it does and the GM service is unavailable. gmService is resolved lazily once, so a
        // service missing at first use stays null for later calls.
        return if (certification != null && certification.isUseSystemPin()) {
            gmService?.getSystemPinCode()
        } else {
            ""
        }
    }

    fun checkGMGrayTarget(account: String): Boolean {
        // False both when the service is unavailable and when it does not report the account as a
        // gray target.
        return gmService?.checkGrayTarget(account) == true
    }

    private fun getGMAccountInfo(data: Bundle): GMAccountInfo {
        val accountType = data.getInt("acct_type")
        val tabIndex = data.getInt("acct_index")
        val account = data.getString("acct_value")
        val password = data.getString("acct_pwd")
        val pinCode = data.getString("login_pin_code")
        var accountNatureType: Int
        var yybIndex: Int
        when(accountType) {
            0 -> {
                accountNatureType = 1
                yybIndex = 0
            }

            1 -> {
                accountNatureType = 2
                yybIndex = 1
            }
            else -> {
                accountNatureType = -1
                yybIndex = -1
            }
        }

        return GMAccountInfo.Builder().withAccount(account)
            .withYybIndex(yybIndex)
            .withAccountType(tabIndex)
            .withAccountNatureType(accountNatureType)
            .withPassword(password)
            .withPinCode(pinCode)
            .build()
    }

    private fun getAccountType(yybIndex: Int, accountTypeIndex: Int): String? {
        val gm_default_account_setcode = Utils.getApp().getString(com.evtanix.plat.android.R.string.gm_default_account_setcode)
        return if (gm_default_account_setcode != "-1") gm_default_account_setcode else com.evtanix.component.gm.yyb.GMYYBManager.getAccountTypeInitial(
            yybIndex,
            accountTypeIndex
        )
    }

    fun checkGmLogin(data: Bundle, callback: IIteractionCallback<Bundle>, activity: Activity)  {
        val accountType = data.getInt("acct_type")
        val account = data.getString("acct_value")
        val password = data.getString("acct_pwd")
        val pinCode = data.getString("login_pin_code")
        // Bundle.getInt returns 0 for a missing "acct_type", so an absent type maps to nature 1; a
        // type of 1 maps to 2, and any other value maps to -1.
        val accountNatureType = when (accountType) {
            0 -> 1
            1 -> 2
            else -> -1
        }
        // The PIN code is registered with the GM service before the check runs.
        Router.getService(IGMService::class.java)!!.addPinCode(account, pinCode)
        val builder: GMAccountInfo.Builder = GMAccountInfo.Builder()
            .withAccount(account)
            .withAccountNatureType(accountNatureType)
            .withPinCode(pinCode)
            .withPassword(password)

        gmService?.checkLogin(builder.build(), object : CheckHandler{
            override fun handle(code: Int, errorText: String, accountInfo: GMAccountInfo) {
                // The result code is passed both as the callback code and as "errorCode" in the
                // Bundle, with the error text under "errorMessage".
                callback.onCallback(code, Bundle().apply {
                    putInt("errorCode", code)
                    putString("errorMessage", errorText)
                })
            }
        })
    }

    fun gmCommitCertApplyOrReset(data: Bundle, callback: IIteractionCallback<Bundle>, activity: Activity): Boolean {
        Logaly.i("THSSDKManager gmCommitCertApplyOrReset", "start GMcheck")
        val accountType = data.getInt("acct_type")
        val account = data.getString("acct_value")
        val password = data.getString("acct_pwd")
        val pinCode = data.getString("login_pin_code")
        // Defaults to true when the Bundle has no "auto_apply" entry.
        val autoApply = data.getBoolean("auto_apply", true)
        val accountNatureType = when (accountType) {
            0 -> 1
            1 -> 2
            else -> -1
        }
        Router.getService(IGMService::class.java)!!.addPinCode(account, pinCode)
        val accountInfo = GMAccountInfo.Builder()
            .withAccount(account)
            .withAccountNatureType(accountNatureType)
            .withPinCode(pinCode)
            .withPassword(password)
            .build()
        // Returns false when the GM service is unavailable, otherwise whatever its checkLogin
        // returns. The handler reports only action type 3, always with callback code 0; other
        // action types reach no callback.
        return Router.getService(IGMService::class.java)?.checkLogin(activity, accountInfo, autoApply) { action, accountInfo ->
            Logaly.i("THSSDKManager gmCommitCertApplyOrReset", "start GMcheck Action:" + action?.type.toString())
            if (action?.type == 3) {
                Logaly.i("THSSDKManager gmCommitCertApplyOrReset", "start GMcheck callback:" + action.type)
                // Registers the PIN code again, this time from the account info handed back by the
                // check rather than from the request Bundle.
                Router.getService(IGMService::class.java)?.addPinCode(accountInfo?.account, accountInfo?.pinCode)
                callback.onCallback( 0, Bundle().apply {
                    putInt("actionType", action.type)
                    putInt("actionCode", action.code)
                    putString("account", accountInfo?.account)
                    putString("pinCode", accountInfo?.pinCode)
                })
            }
        } ?: false

    }

    fun isSystemPinCode(account: String?): Boolean {
        val certification = GMCertificationManager.getCertification(account)
        // Uses the same test that yields 3 in checkAccountGmStatus.
        return certification != null && certification.isUseSystemPin()
    }

    //====================== 自选股接口 =======================
    // 自选股添加入口
    fun addSelfStock(context: Context,stockInfo: SdkStockInfo, callback: ((result: Boolean) -> Unit)?) {
        // A null code or market becomes an empty string; the name is passed as is.
        ISelfStockHelper.getInstance().addSelfStock(context, stockInfo.stockCode ?: "", stockInfo.mMarket ?: "",
            stockInfo.stockName, object: OnModifyStockCallback{
                override fun onCallback(isSuccess: Boolean): Boolean {
                    callback?.invoke(isSuccess)
                    // Reports whether a callback was supplied: true for any non-null callback,
                    // regardless of isSuccess.
                    return callback != null
                }

            })
    }

    // 自选股删除入口
    fun deleteSelfStock(context: Context, stockInfo: SdkStockInfo, callback: ((result: Boolean) -> Unit)?) {
        // Mirrors addSelfStock, with the same empty-string defaults for a null code or market.
        ISelfStockHelper.getInstance().removeSelfStock(context, stockInfo.stockCode ?: "", stockInfo.mMarket ?: "",
            stockInfo.stockName, object: OnModifyStockCallback{
                override fun onCallback(isSuccess: Boolean): Boolean {
                    callback?.invoke(isSuccess)
                    // Same rule as in addSelfStock: true whenever a callback was given, whatever
                    // the outcome.
                    return callback != null
                }

            })
    }

    // 查询一个股票是否是自选股
    fun isSelfStock(stockCode: String, stockMarket: String?): Boolean {
        // A null market is passed through to the helper unchanged.
        return ISelfStockHelper.getInstance().isSelfStock(stockCode, stockMarket)
    }

    // 获取自选股列表
    fun getSelfStockList(): List<SdkStockInfo>? =
        ISelfStockHelper.getInstance().getDefaultGroup()?.stocks?.map {
            // Copies the code, name and market of each stock in the default group only. The list
            // is null when that group or its stock list is null.
            SdkStockInfo(it.stockCode, it.stockName, it.mMarket)
        }

    // 自选股变化监听入口
    fun addSelfStockChangeListener(listener: OnSelfStockChangeListener) {
        // The listener is held by the self-stock helper, so removeSelfStockChangeListener needs
        // the same instance.
        ISelfStockHelper.getInstance().addSelfStockChangeListener(listener)
    }

    // 自选股变化移除监听入口
    fun removeSelfStockChangeListener(listener: OnSelfStockChangeListener) {
        ISelfStockHelper.getInstance().removeSelfStockChangeListener(listener)
    }

    public fun registerUserChangeListener(callBack: (String, String) -> Unit) {
        // Does nothing when the mobile auth service is not available; the same function object
        // must be passed to unRegisterUserChangeListener to remove it.
        Router.getService(IMobileAuthService::class.java)?.registerUserChangeCallback(callBack)
    }

    public fun unRegisterUserChangeListener(callBack: (String, String) -> Unit) {
        Router.getService(IMobileAuthService::class.java)?.unregisterUserChangeCallback(callBack)
    }

    fun setHqLoginInteract(hqLoginInteract: IHqLoginInteract) {
        // Stored in LoginBusiness, not in this object.
        LoginBusiness.setHqLoginInteract(hqLoginInteract)
    }

}
