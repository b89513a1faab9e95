/*
 * Sets up the IPO module at app start. It creates the property instance, stores the application,
 * and hooks trade-auth events to show an IPO reminder dialog and, after a successful trade login,
 * a winning reminder. When trade reminders are enabled, it also tracks activity lifecycles and
 * reschedules the reminder alarm. Dialogs appear over the current activity, found through Router;
 * if that activity or the IPOHelper service is missing, nothing is shown. Property flags are read
 * when each event fires, not at registration.
 */
package com.evtanix.component.wt.ipo.service

import android.app.Application
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.timeset.AlarmManagerHelper
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.plat.android.IAppLike
import com.evtanix.router.Router

class AppLikeIPO : IAppLike{
    override fun onCreate(application: Application) {
        // Must run first, because getInstance() is called just below and inside every callback.
        IPOPropertyUtils.createInstance(application)
        // RPCUtils.isKcbStock depends on this value being set.
        IPORuntimeData.application = application
        registerRemindDialog()
        if (IPOPropertyUtils.getInstance().enableTradeRemind) {
            // 注册activity生命周期监听
            application.registerActivityLifecycleCallbacks(MyLifecycleCallbacks())
            //刷新交易提醒闹钟
            AlarmManagerHelper.rescheduleAlarm()
        }
    }

    override fun onTerminate() {

    }

    override fun getPriority(): Int {
        return 0
    }

    /**
     * Ensures the login-status callback is added only once, since every trade-auth event reaches
     * the listener.
     */
    private var hasRegisterWinningDialog = false

    private fun registerRemindDialog(){
        val authManager = ConnectionHelper.getSecondaryConnectionManager()
        authManager?.addAuthListener { event, isTradeAuth ->
            if (isTradeAuth){
                // Waits 2000 ms before looking up the current activity; enableRemindDialog is
                // checked at that moment.
                GlobalHandler.postDelayed({
                    if (IPOPropertyUtils.getInstance().enableRemindDialog){
                        val uiManagerService = Router.getService(IHXUiManagerService::class.java)
                        val activity = uiManagerService?.curUiManager?.activity
                        activity?.let {
                            val ipoService = Router.getService(IPOHelper::class.java)
                            ipoService?.showIPORemindDialog(it, null)
                        }
                    }
                }, 2000)
                //登录后注册中签提醒
                if (!hasRegisterWinningDialog){
                    hasRegisterWinningDialog = true
                    registerWinningDialog()
                }
            }
        }
    }

    /**
     * 交易登录后注册中签提醒
     */
    private fun registerWinningDialog(){
        val tradeAuth = Router.getService(ITradeAuthService::class.java)
        tradeAuth?.let {
            it.registerWtLoginStatusCallbacks { tradeLoginResult->
                if (tradeLoginResult !is LoginResult.LogInSuccess &&
                    tradeLoginResult !is LoginResult.FingerprintBindSuccess)return@registerWtLoginStatusCallbacks
                // Only LogInSuccess and FingerprintBindSuccess continue, and a result without
                // loginParam is also dropped.
                val loginParam = tradeLoginResult.loginParam ?: return@registerWtLoginStatusCallbacks
                // accountNature 2 is passed on as the isXy flag, and 4 selects the HKJT flag; any
                // other value uses the general winning flag.
                val isXyAccount = loginParam.accountNature == 2
                val isHKJTAccount = loginParam.accountNature == 4
                val account = loginParam.account
                // Posted to GlobalHandler, so the activity lookup and dialog run after the
                // callback returns.
                GlobalHandler.post {
                    // For example, accountNature 4 with enableHKJTWinningDialog false shows
                    // nothing, even when enableWinningDialog is true.
                    if ((isHKJTAccount && IPOPropertyUtils.getInstance().enableHKJTWinningDialog) ||
                        (!isHKJTAccount && IPOPropertyUtils.getInstance().enableWinningDialog)) {
                        val uiManagerService = Router.getService(IHXUiManagerService::class.java)
                        val activity = uiManagerService?.curUiManager?.activity
                        activity?.let {
                            val ipoService = Router.getService(IPOHelper::class.java)
                            ipoService?.showIPOWinningDialog(
                                activity,
                                isXyAccount,
                                account,
                                null
                            )
                        }
                    }
                }

            }
        }
    }
}
