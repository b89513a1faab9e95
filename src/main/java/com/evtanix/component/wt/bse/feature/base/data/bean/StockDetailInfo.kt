/*
 * Holds one security's details as a single immutable value: its name, a nullable reference price
 * with a nullable precision, nullable price, interest and full-price figures, transfer type,
 * shareholder account, seat number, unit sizes, a tip text and two optional lists of declare types
 * and price types.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

import com.evtanix.component.wt.bse.feature.base.data.DeclareType
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.TransferType

/**
 * Every price figure and both lists are nullable, so callers must handle absence, and a null list
 * is not the same as an empty one. The generated equals, hashCode and copy cover every field,
 * including the nested account and lists.
 */
data class StockDetailInfo constructor(
    val symbolName: String,                                                     // 名称
    val price: Double?,                                                         // 参考价
    val priceDecimal: Int?,                                                     // 参考价精度
    val minPrice: Double?,
    val maxPrice: Double?,
    val interest: Double?,                                                      // 利息
    val fullPrice: Double?,                                                     // 全价
    val transferType: TransferType,
    val stockLevel: String,
    val stockHolder: ShareHolderAccountSimple,                                  // 股东账号
    val seatNo: String,                                                         // 席位号
    val unitMin: Int,                                                           // 最小单位
    val unit: Int,                                                              // 单位
    val tpTip: String,                                                          // 提示
    val declareTypes: List<DeclareType>?,                                       // 申报方式
    val priceTypeMarkets: List<PriceType.PriceTypeMarket>?,                     // 委托方式列表
)
