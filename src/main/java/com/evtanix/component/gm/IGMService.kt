package com.evtanix.component.gm

import android.content.Context
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.gm.login.GMLoginParam
import com.evtanix.component.gm.yyb.GMYYBManager
import org.json.JSONObject

/**
 * Contract implemented by GMService. It covers login checks, certification, pin storage, pre-login
 * and gray-mode config. The checkLogin overloads return a Boolean immediately, and their account
 * results go to the handler or callback.
 */
interface IGMService {

    /**
     * Check login
     */
    fun checkLogin(accountInfo: GMAccountInfo, checkHandler: CheckHandler): Boolean

    /**
     * Check login
     */
    fun checkLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        callback: Callback,
    ): Boolean

    /**
     * Check login
     */
    fun checkLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        autoApply: Boolean,
        callback: Callback,
    ): Boolean

    /**
     * Prepare to log in
     */
    fun prepareLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        callback: Callback,
    )

    /**
     * 显示远程授权失效对话框
     *
     * @param account 账号
     */
    fun showRemoteCertificationInvalid(account: String?)

    /**
     * 处理远程授权失效逻辑
     */
    fun showRemoteCertificationInvalid2(
        accountInfo: GMAccountInfo,
        callback: Callback
    )

    //region ======== Certification ========

    /**
     * Get authorization information
     */
    fun queryCertification(account: String?): GMCertification?

    /**
     * @return GMCertification.AccountType 对应的名称
     */
    fun getAccountType(certification: GMCertification?): String

    /**
     * @return 账户描述
     */
    fun getAccountType(yybIndex: Int, accountTypeIndex: Int): String

    /**
     * Jump to the authorization management page
     */
    fun goManageCertification()

    /**
     * 登录参数打包
     */
    fun buildParamExt(certification: GMCertification?): String

    /**
     * 登录参数打包
     */
    fun buildParamExt(accountNatureType: Int): String

    /**
     * 检查账号是否为灰度目标用户
     *
     * @return true 为灰度目标用户
     */
    fun checkGrayTarget(account: String): Boolean

    /**
     * 检查指定账号是否需要根据授权过期做特殊处理
     *
     * @param account 账号id
     */
    fun checkGMCertificationExpire(context: Context, account: String?)

    //endregion

    //region ======== Utils ========

    /**
     * 获取错误信息显示内容
     */
    fun formatErrorMessage(originalMessage: String, replaceMessage: String): String

    /**
     * 获取 Pin 策略
     */
    fun getPinStrategy(): Int

    /**
     * 获取密码加密密钥
     */
    fun getSystemPinCode(): String

    /**
     * 存储 Pin
     */
    fun addPinCode(account: String?, pinCode: String?)
    /**
     * Fetches 营业部 info. Nothing is returned here. Results are delivered to callback, and a null
     * callback is accepted.
     */
    fun getYYBInfo(callback: GMYYBManager.Callback?)

    //endregion

    //region ======== Login Manager ========

    /**
     * 前置登录
     *
     * @param loginInfo 用于前置登录的账户信息
     * @param callback  前置登录返回
     */
    fun preLogin(
        loginInfo: GMLoginParam,
        callback: GMLoginManager.Callback
    )

    /**
     * 获取 Pin
     */
    fun getPinCode(account: String?): String?

    /**
     * 是否为无需登录的账户
     */
    fun isByPass(account: String?): Boolean

    /**
     * 移除无需登录的账户
     */
    fun removeByPassLoginAccount(account: String?)

    //endregion

    //region ======== Config Manager ========

    /**
     * 获取灰度模式
     */
    fun getGrayMode(): Int

    /**
     * 更新灰度模式中的配置信息
     *
     * @param rootObj 包含灰度模式配置信息的 JSON 对象
     */
    fun updateGMConfig(rootObj: JSONObject?)

    //endregion

    /**
     * 其他配置信息
     */
    fun setServiceConfig(builder: GMServiceConfig.() -> Unit)

}
