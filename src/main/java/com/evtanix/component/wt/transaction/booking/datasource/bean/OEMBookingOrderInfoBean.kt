/*
 * Holds a booked order's fields exactly as the caller passes them and exposes them under
 * AbsBookingOrderInfoBean's names, such as bindType as bookingType, note as remark and
 * commissionDate as date. Nothing is computed from the fields; typeCode and rowStyleCode are the
 * only overrides that return fixed constants instead of constructor values.
 */
package com.evtanix.component.wt.transaction.booking.datasource.bean

import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean

class OEMBookingOrderInfoBean(
    // 证券名称
    private val symbolName: String,
    // 委托日期
    private val commissionDate: String,
    // 委托价格
    private val commissionPrice: Double,
    // 委托数量
    private val commissionQuantity: Long,
    // 成交数量
    private val transactionQuantity: Long,
    // 业务类型
    override val businessType: String,
    // 委托状态
    override val status: String,
    // 有效期限
    private val validDate: String,
    // 委托类型
    private val bindType: String,
    // 是否可撤单
    override val isCancelable: Boolean,
    // 是否已成交
    private val isTraded: Boolean,
    // 返回信息
    private val returnInfo: String,
    // 备注
    private val note: String
) : AbsBookingOrderInfoBean() {

    override val isTradedToday: Boolean
        get() = isTraded

    override val bookingType: String
        get() = bindType

    override val date: String
        get() = commissionDate

    override val price: Double
        get() = commissionPrice

    override val entrustVolume: Long
        get() = commissionQuantity

    override val remark: String
        get() = note

    override val returnMessage: String
        get() = returnInfo

    /**
     * Always -1 whatever the fields hold, whereas the RPC bean picks a color resource from the
     * action and the cancel state.
     */
    override val typeCode: Int
        get() = -1

    /**
     * Always 0, the same value the RPC bean returns for actions other than buy and sell.
     */
    override val rowStyleCode: Int
        get() = 0

    override val name: String
        get() = symbolName

    override val dealVolume: Long
        get() = transactionQuantity

    override val validDate2: String
        get() = validDate
}
