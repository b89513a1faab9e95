/*
 * Pairs the account held for a GM certificate with the certificate data read from the security
 * tool and exposes both through getters. The subject account list is parsed from subjectDn by
 * GMCertificationManager on first request and then cached.
 */
package com.evtanix.component.gm.certification

import com.evtanix.lib.communication.connections.gm.CertificationInfo

/**
 * 新政务安全工具信息
 *
 */
class GMCertification(
    /**
     * 持有账号信息
     */
    private val accountInfo: GMCertificationAccountInfo,
    /**
     * 从GM安全工具获取到的安全工具信息，内含证书信息
     */
    private val certificationInfo: CertificationInfo
) {

    // 持有账户列表，缓存，避免多次解析
    private var cachedSubjects: List<String>? = null

    @JvmName("getAccount")
    fun getAccount() = accountInfo.account

    @JvmName("getAccountType")
    fun getAccountType() = accountInfo.accountType

    @JvmName("getBeginTime")
    fun getBeginTime() = certificationInfo.validFrom

    @JvmName("getEndTime")
    fun getEndTime() = certificationInfo.validTo

    @JvmName("getParamExt")
    fun getParamExt() = accountInfo.paramExt

    @JvmName("getSubjectList")
    fun getSubjectList(): List<String>? {
        // 缓存解析结果
        if (cachedSubjects == null) {
            // If the parse returns null, nothing is cached, so the next call parses again.
            cachedSubjects = GMCertificationManager.parseAccountIds(accountInfo.subjectDn)
        }
        return cachedSubjects
    }

    @JvmName("getYybId")
    fun getYybId() = accountInfo.yybId

    @JvmName("isUseSystemPin")
    fun isUseSystemPin() = accountInfo.useSystemPin

}
