package com.evtanix.sdksupport.interact

/**
 * 自选分组信息
 */
data class HXGeneralSDKGroupInfo(
    /**
     * 分组名称
     */
    var groupName: String,

    /**
     * 自选股信息列表
     */
    var stockInfoModels: ArrayList<HXGeneralSDKStockInfo>)
