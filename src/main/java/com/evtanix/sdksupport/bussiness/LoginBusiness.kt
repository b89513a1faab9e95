/*
 * Facade over two login states: hq login, read through the IMobileAuthService that Router returns,
 * and wt login, delegated to WtLoginBusiness. When Router yields no service, the hq methods do
 * nothing or return null or false. It also keeps one IHqLoginInteract supplied from outside.
 */
package com.evtanix.sdksupport.bussiness

import android.content.Context
import com.evtanix.component.auth.mobileauth.AuthResult
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.lib.log.Logger
import com.evtanix.router.Router

object LoginBusiness {

    /**
     * Null until setHqLoginInteract is called, and each later call replaces the stored instance.
     */
    private var hqLoginInteract: IHqLoginInteract? = null

    fun getHqLoginInteract(): IHqLoginInteract? {
        return hqLoginInteract
    }

    fun setHqLoginInteract(hqLogin: IHqLoginInteract) {
        hqLoginInteract = hqLogin
    }

    fun unAuthenticate() {
        Router.getService(IMobileAuthService::class.java)?.reset()
    }


    /**
     * 判断当前交易账号是否处于融资融券状态
     */
    fun isXYLoginState(): Boolean {
        return WtLoginBusiness.getLoginType() == SdkLoginType.MARGIN
    }

    /**
     * 判断当前交易账号是否处于普通交易状态
     */
    fun isPTLoginState(): Boolean {
        return WtLoginBusiness.getLoginType() == SdkLoginType.NORMAL
    }

    /**
     * 判断当前行情是否已登录
     */
    fun isHqLoginState(): Boolean {
        // A missing service gives null, which is not equal to false, so the result is false.
        return Router.getService(IMobileAuthService::class.java)?.isTemporary() == false
    }

    fun wtLogin(
        context: Context, loginInfo: Map<String, String>, accountType: SdkLoginType, callBack: ISdkWtLoginCallBack?
    ) {
        // SdkLoginType.NULL falls into the else branch, so a login always targets either STOCK or
        // MARGIN.
        val business = when (accountType) {
            SdkLoginType.NORMAL -> Business.STOCK
            SdkLoginType.MARGIN -> Business.MARGIN
            else -> Business.STOCK
        }
        WtLoginBusiness.login(context, loginInfo, business, callBack)
    }

    fun logoutWT(type: String) {
        WtLoginBusiness.logoutWT(type)
    }

    fun getHqAccount(): String? {
        return Router.getService(IMobileAuthService::class.java)?.getMobileAuthInfo()?.account
    }

    fun getWtLoginAccount(): String? {
        return WtLoginBusiness.getAccount()
    }

    fun getWtLoginType(): SdkLoginType {
        return WtLoginBusiness.getLoginType()
    }

    /**
     * 进行行情登录，异步操作
     * @param account
     * @param callback
     */
    fun auth(account: String, pwd: String, callback: ((AuthResult) -> Unit)?) {
        // If Router returns no service, the callback is never invoked.
        Router.getService(IMobileAuthService::class.java)?.let {
            Logger.c("hqAuth: $account")
            // When the same account already holds a non-temporary session, the login call is
            // skipped and code 0 is reported at once.
            if (!it.isTemporary() && it.getMobileAuthInfo().account == account) {
                callback?.invoke(AuthResult(0))
                return
            }
            it.login(account, pwd) { authResult: AuthResult ->
                Logger.c("hqAuthResult: $account Code: ${authResult.code} msg: ${authResult.msg}")
                callback?.invoke(authResult)
            }
        }
    }
}
