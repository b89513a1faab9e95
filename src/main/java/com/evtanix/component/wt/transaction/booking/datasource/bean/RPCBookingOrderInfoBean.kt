/*
 * Adapts a StockStandard.OrderInfo from the RPC layer to AbsBookingOrderInfoBean. Text fields are
 * read and converted once at construction through the describe extensions. The cancelable and
 * traded flags are asked of the IOrderStatusHelper lazily, on their first read. typeCode and
 * rowStyleCode pick color and drawable resources from the buy or sell action, and in withdrawal
 * mode typeCode picks the text3 color for orders the helper does not report as pending.
 */
package com.evtanix.component.wt.transaction.booking.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.describeBindType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.transaction.base.component.util.IOrderStatusHelper
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * orderStatusHelper is not kept as a property; only the two lazy blocks that capture it can reach
 * it.
 */
internal class RPCBookingOrderInfoBean(
    // 接口返回的委托信息
    val orderInfo: StockStandard.OrderInfo,
    // 委托状态判断
    orderStatusHelper: IOrderStatusHelper,
    // 是否处于撤单模式
    private val inWithdrawal: Boolean
) : AbsBookingOrderInfoBean() {

    // 证券名称
    private val symbolName: String = orderInfo.symbolName

    // 委托日期
    private val insertDate: String = orderInfo.insertDate

    // 委托价格
    override val price: Double = orderInfo.price

    // 委托数量
    private val quantity: Long = orderInfo.quantity.toLong()

    // 成交数量
    private val quantityTraded: Long = orderInfo.quantityTraded.toLong()

    // 业务类型
    private val actionText: String = orderInfo.action.describeActionType()

    // 委托状态
    private val orderStatusText: String = orderInfo.orderStatus.describeOrderStatus()

    // 有效期限
    private val validDate: String = orderInfo.validDate

    // 委托类型
    private val bindTypeText: String = orderInfo.bindType.describeBindType() + bookingEntrustText

    // 是否可撤单
    private val cancelableLazy = lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking. The helper runs on the first read of
        // isCancelable, and first reads from several threads at once are not coordinated.
        orderStatusHelper.isPending(orderInfo.orderStatus)
    }

    // 是否已成交
    private val tradedLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Evaluated on the first read of isTradedToday under the same unsynchronized lazy mode,
        // then cached for the bean's lifetime.
        orderStatusHelper.isTradeComplete(orderInfo.orderStatus)
    }

    // 返回信息
    private val returnInfo: String = orderInfo.returnInfo

    // 备注
    private val note: String = orderInfo.note

    // 买卖方向
    private val action = orderInfo.action

    override val isTradedToday: Boolean
        get() = tradedLazy.value

    override val isCancelable: Boolean
        get() = cancelableLazy.value

    /**
     * Order matters: the withdrawal check comes first, so in withdrawal mode a buy order the
     * helper does not report as pending gets text3 instead of red. Because of short-circuiting,
     * isCancelable and its helper call are evaluated only when inWithdrawal is true.
     */
    override val typeCode: Int
        get() = when {
            // 撤单模式下不可撤的委托显示灰色
            inWithdrawal && !isCancelable -> R.color.hxui_common_color_text3
            action == StockEnum.ActionType.ActionType_BUY -> R.color.hxui_common_color_transform_red
            action == StockEnum.ActionType.ActionType_SELL -> R.color.hxui_common_color_transform_blue
            else -> R.color.hxui_common_color_text3
        }

    override val rowStyleCode: Int
        get() = when (action) {
            StockEnum.ActionType.ActionType_BUY -> R.drawable.hx_wt_transaction_icon_opt_buy
            StockEnum.ActionType.ActionType_SELL -> R.drawable.hx_wt_transaction_icon_opt_sell
            else -> 0
        }

    override val bookingType: String
        get() = bindTypeText

    override val businessType: String
        get() = actionText

    override val date: String
        get() = insertDate

    override val entrustVolume: Long
        get() = quantity

    override val remark: String
        get() = note

    override val returnMessage: String
        get() = returnInfo

    override val status: String
        get() = orderStatusText

    override val name: String
        get() = symbolName

    override val dealVolume: Long
        get() = quantityTraded

    override val validDate2: String
        get() = validDate

    companion object {
        /**
         * Appended to the bind type description with no separator, so bookingType always ends with
         * this text.
         */
        private const val bookingEntrustText = "预约委托"
    }
}
