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
)
