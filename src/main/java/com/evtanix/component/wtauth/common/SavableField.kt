package com.evtanix.component.wtauth.common

import kotlinx.serialization.Serializable
import stock.tag.StockEnum

/** 可存储字段*/
@Serializable
data class SavableField(
    val client_name: String,                //资金账号拥有者
    val investorId: String,                 //给服务返回的资金账号
    val fund_account: String,               //用于显示的资金账号
    val user_id: Int,                       //userId
    val type: StockEnum.AccountType,        //资金账号类型
    val business: Business = Business.STOCK, //默认普通股票业务
    val token: String                       //token
)
