package com.evtanix.component.gm.certification

/**
 * GM证书的账户信息
 *
 */
data class GMCertificationAccountInfo(
    /**
     * 账号信息
     */
    val account: String,
    /**
     * 营业部编号
     */
    val yybId: String,
    /**
     * 账号类型
     */
    val accountType: String,
    /**
     * 当前证书是否开启系统PIN码
     */
    val useSystemPin: Boolean,
    /**
     * 附加信息
     */
    val paramExt: String,
    /**
     * 当前证书使用者的DN信息
     */
    val subjectDn: String?
)
