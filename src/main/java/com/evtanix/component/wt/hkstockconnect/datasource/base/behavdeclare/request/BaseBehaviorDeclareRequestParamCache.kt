package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType

/**
 * Description: 行为申报提交参数缓存
 */
data class BaseBehaviorDeclareRequestParamCache(
    val stockCode: String,
    val tradeNum: String,
    val behaviorCode: String,
    val businessType: BusinessType,
    val declareType: DeclareType,
    val amount: String,
    val isSgt: Boolean,//南向订单时，是否通道标的
    val behaviorCodeInfo: BehaviorCodeInfo?,
    val messageInfo: MessageInfo
)
