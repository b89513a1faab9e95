/*
 * Builds and reads the JSON extension string, GMParamExt, that goes with certificate requests.
 * Both builders fill hardware, version, client-name and login-type fields from GMServiceConfig's
 * string providers through fillCommonFields, then serialize with GsonUtils. getLoginMode reads
 * loginModel back.
 */
package com.evtanix.component.gm.certification

import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 *  国密参数工具类
 */
object GMCertificationUtils {

    fun buildLoginParamExt(accountNatureType: Int): String {
        return try {
            var loginParam = GMParamExt()
            // Mapping: 2 gives loginModel 1, 3 gives 9, and any other value, 4 included, gives 0.
            // A value of 4 also sets ust to "1".
            loginParam.loginModel = when (accountNatureType) {
                2 -> 1
                3 -> 9
                else -> 0
            }
            if (accountNatureType == 4) {
                loginParam.setUst("1")
            }

            fillCommonFields(loginParam)
            return GsonUtils.toJson(loginParam)
        } catch (e: Exception) {
            // Any failure, including one inside a provider, yields an empty string.
            return ""
        }
    }

    /**
     * 获取国密证书登录模式
     */
    fun getLoginMode(paramExt: String): Int {
        try {
            val gmParamExt = GsonUtils.fromJsonToClass(paramExt, GMParamExt::class.java)
            return gmParamExt.loginModel
        } catch (e: Exception) {
            Logger.error("GMCertificationUtils:getLoginMode failed!")
            return 0
        }
    }

    fun buildParamExtFromCertification(certification: GMCertification?): String {
        val paramExt = certification?.getParamExt() ?: return ""
        return try {
            // The !! turns a null parse into an exception, so the catch returns the original
            // paramExt unchanged.
            val loginParam = GsonUtils.fromJsonToClass(paramExt, GMParamExt::class.java)!!
            fillCommonFields(loginParam)
            return GsonUtils.toJson(loginParam)
        } catch (e: Exception) {
            Logger.error("GMCertificationUtils:buildParamExt failed!")
            paramExt
        }
    }

    private fun fillCommonFields(gmParamExt: GMParamExt) {
        val hardInfo = GMServiceConfig.firstStringProvider?.provide()
        gmParamExt.setHardInfo(appendRmrnInfo(hardInfo))
        gmParamExt.setClientVer(GMServiceConfig.secondStringProvider?.provide())
        try {
            val clientName = GMServiceConfig.thirdStringProvider?.provide() ?: ""
            // The client name is URL-encoded as GB2312. If that charset is unsupported, this field
            // is left unset and the others are still filled.
            gmParamExt.setClientName(URLEncoder.encode(clientName, "GB2312"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        gmParamExt.setLoginType(GMServiceConfig.fourthStringProvider?.provide())
    }

    /**
     * hdInfo中没有RMRN时追加RMRN信息
     */
    private fun appendRmrnInfo(hdInfo: String?): String? {
        if (hdInfo == null) {
            return hdInfo
        }
        if (!hdInfo.contains("RMRN")) {
            // Example: "A:1" becomes "A:1,RMRN:" followed by fifthStringProvider's value, or empty
            // if there is no provider. The check is a plain substring test.
            return hdInfo + ",RMRN:" + (GMServiceConfig.fifthStringProvider?.provide() ?: "")
        }
        return hdInfo
    }
}
