package com.evtanix.component.wt.afterhours.data.source.base.bean

/**
 * 操作响应
 */
data class WithDrawlRsp(
    var orderNo : String = "",
    var title : String = "",
    var content : String = "",
    var type : Int = 0

) : ResponseInfo()
