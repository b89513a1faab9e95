package com.evtanix.component.gm.certification

/**
 * 新政务账号信息
 *
 */
data class AccountInfo (
        /**
         * 账号
         */
        val account: String,
        /**
         * 账号性质
         */
        val accountNatureType :Int,
        /**
         * 营业部ID
         */
        val yybId: Int,
        /**
         * 账号类型，与账号性质不同
         */
        val accountType: Int
) {
    /** 账号文本 */
    val accountText: String get() = account

    /** 账号性质 */
    val accountNature: Int get() = accountNatureType

    /** 营业部ID */
    val yybIdValue: Int get() = yybId

    /** 账号类型代码 */
    val accountTypeCode: Int get() = accountType
}
