package com.evtanix.component.wt.ipo.rpc.data

/**
 * 订单信息：证券代码与数量
 */
data class RPCOrderItem(val stockCode:String , val quantity : String )
