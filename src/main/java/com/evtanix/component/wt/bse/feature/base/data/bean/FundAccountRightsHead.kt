/*
 * Has the same three fields as FundAccountRights, but is a separate type.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class FundAccountRightsHead(
    val fundAccount: String, // 资金账号
    val rightTypeName: String, // 权限类型
    val exchangeName: String, //名字
)
