package com.evtanix.component.wt.bse.feature.base.data.bean

/**
 * 描述:可买卖数量
 */

class OrderAvailableAmount(val availableAmount: Double, val unit: String)
