package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * Description: 客户参数费率响应对象
 */
data class ServiceFee(
    var symbolType: String,
    var serviceFee: String,
) {
}
