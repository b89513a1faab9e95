/*
 * Implements IGMService as a stateless facade. It holds no fields and forwards calls to GMHelper,
 * GMCertificationManager, GMCertificationUtils, GMConfigManager, GMLoginManager and
 * GMServiceConfig, so state and call order live in those objects. The calls cover login checks,
 * certification queries and labels, pin and branch utilities, pre-login bookkeeping, and gray-mode
 * configuration, which updateGMConfig loads and getGrayMode and getPinStrategy read.
 */
package com.evtanix.component.gm

import android.content.Context
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.component.gm.certification.config.GMConfigManager
import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.gm.login.GMLoginParam
import com.evtanix.component.gm.yyb.GMYYBManager
import org.json.JSONObject

class GMService : IGMService {

    //region ======== Check ========

    override fun checkLogin(accountInfo: GMAccountInfo, checkHandler: CheckHandler) =
        GMHelper.checkLoginState(accountInfo, checkHandler)

    /**
     * Expression bodies return the helper's result, which is the Boolean that IGMService declares.
     * This overload uses the prompting check, and the next one lets the caller pass autoApply.
     */
    override fun checkLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        callback: Callback,
    ) =
        GMHelper.checkLoginWithPrompt(context, accountInfo, callback)

    override fun checkLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        autoApply: Boolean,
        callback: Callback,
    ) =
        GMHelper.checkLogin(context, accountInfo, autoApply, callback)

    /**
     * IGMService declares this Unit, unlike the checkLogin overloads, so the outcome can reach the
     * caller only through callback.
     */
    override fun prepareLogin(
        context: Context,
        accountInfo: GMAccountInfo,
        callback: Callback,
    ) =
        GMHelper.checkPinAndLogin(context, accountInfo, callback)

    /**
     * 显示远程授权失效对话框
     *
     * @param account 账号
     */
    override fun showRemoteCertificationInvalid(account: String?) =
        GMHelper.showRemoteCertificationInvalidDialog(account)

    /**
     * 处理远程授权失效逻辑
     */
    override fun showRemoteCertificationInvalid2(
        accountInfo: GMAccountInfo,
        callback: Callback
    ) = GMHelper.runCheckLogin(accountInfo, callback)

    //endregion

    //region ======== Certification ========

    override fun goManageCertification() = GMHelper.openCertificationPage()

    override fun queryCertification(account: String?): GMCertification? =
        GMCertificationManager.getCertification(account)

    override fun getAccountType(certification: GMCertification?): String =
        GMHelper.getCertificationLabel(certification)

    override fun getAccountType(yybIndex: Int, accountTypeIndex: Int): String {
        // The third argument is fixed at 1, so callers of this interface cannot choose it.
        return GMHelper.getDefaultAccountCode(yybIndex, accountTypeIndex, 1)
    }

    /**
     * The two buildParamExt overloads use different builders: this one works from an account
     * nature type alone, and the next from a possibly null certification.
     */
    override fun buildParamExt(accountNatureType: Int): String =
        GMCertificationUtils.buildLoginParamExt(accountNatureType)

    override fun buildParamExt(certification: GMCertification?): String =
        GMCertificationUtils.buildParamExtFromCertification(certification)

    override fun checkGMCertificationExpire(context: Context, account: String?) =
        GMHelper.checkCertificationExpiry(context, account)

    /**
     * 检查账号是否为灰度目标用户
     *
     * @return true 为灰度目标用户
     */
    override fun checkGrayTarget(account: String): Boolean =
        GMHelper.isGmAccount(account)

    //endregion

    //region ======== Utils ========

    /**
     * 获取错误信息显示内容
     *
     * @param originalMessage 错误信息
     */
    override fun formatErrorMessage(originalMessage: String, replaceMessage: String): String =
        GMHelper.mergeBracketSuffix(originalMessage, replaceMessage)

    /**
     * Read from GMConfigManager on each call rather than cached here.
     */
    override fun getPinStrategy(): Int = GMConfigManager.pinStrategy

    /**
     * Stores through GMLoginManager, the same manager that getPinCode reads back from by account.
     */
    override fun addPinCode(account: String?, pinCode: String?) =
        GMLoginManager.savePinCode(account, pinCode)

    /**
     * 获取密码加密密钥
     */
    override fun getSystemPinCode(): String = GMHelper.getCertificationKey()

    /**
     * 获取营业部信息
     */
    override fun getYYBInfo(callback: GMYYBManager.Callback?) {
        // Only registers the callback with GMHelper. Nothing is returned, so branch information
        // can come back only through that callback.
        return GMHelper.setYybCallback(callback)
    }

    //endregion

    //region ======== Login Manager ========

    /**
     * 前置登录
     *
     * @param loginInfo 用于前置登录的账户信息
     * @param callback  前置登录返回
     */
    override fun preLogin(
        loginInfo: GMLoginParam,
        callback: GMLoginManager.Callback
    ) =
        GMLoginManager.login(loginInfo, callback)

    override fun getPinCode(account: String?): String? = GMLoginManager.getPinCode(account)

    /**
     * 是否为无需登录的账户
     */
    override fun isByPass(account: String?): Boolean = GMLoginManager.isLoginUnavailable(account)

    /**
     * Goes to GMLoginManager, the same manager that isByPass queries for an account.
     */
    override fun removeByPassLoginAccount(account: String?) = GMLoginManager.removeAccount(account)

    //endregion

    //region ======== Config Manager ========

    /**
     * 获取灰度模式
     */
    override fun getGrayMode(): Int = GMConfigManager.mode

    /**
     * 更新灰度模式中的配置信息
     *
     * @param rootObj 包含灰度模式配置信息的 JSON 对象
     */
    override fun updateGMConfig(rootObj: JSONObject?) {
        // Loads into GMConfigManager, the object that getGrayMode and getPinStrategy read from, so
        // their later results may change.
        GMConfigManager.loadFromJson(rootObj)
    }

    //endregion

    override fun setServiceConfig(builder: GMServiceConfig.() -> Unit) = GMServiceConfig.builder()
}
