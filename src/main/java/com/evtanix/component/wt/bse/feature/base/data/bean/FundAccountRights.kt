/*
 * Ties one fund account to a permission type and an exchange name.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class FundAccountRights(
    val fundAccount: String, // 资金账号
    val rightTypeName: String, // 权限类型
    val exchangeName: String, //名字
)
