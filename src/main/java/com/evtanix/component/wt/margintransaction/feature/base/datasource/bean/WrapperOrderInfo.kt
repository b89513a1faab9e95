/*
 * Wraps one OrderInfo for the current-day order table and turns its text fields into the values a
 * table convertor reads: parsed doubles, a joined date and time, and a color and an icon resource
 * chosen from the order's action name. Every property is an open getter over orderInfo, recomputed
 * on each read, so a subclass can remap any of them. The companion supplies ten localized header
 * titles, looked up from string resources on every access.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.rpc.describeActionType
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.tag.StockEnum

/**
 * 当日委托
 * 订单展示元素对象类
 */
open class WrapperOrderInfo(val orderInfo: OrderInfo) {
    /*table convertor 使用*/
    open val price: Double? get() = orderInfo.avgPrice.toDoubleOrNull()

    open val dateTime: String get() = "${orderInfo.insertDate} ${orderInfo.insertTime}"

    /** Order time alone (the history list overrides it). */
    open val time: String get() = orderInfo.insertTime
    open val quantity: String get() = orderInfo.insertTime
    /**
     * A null note becomes an empty string, so remark itself is never null.
     */
    open val remark: String get() = orderInfo.note ?: ""

    open val amount: Double? get() = orderInfo.price.toDoubleOrNull()
    open val filledAmount: Double? get() = orderInfo.quantity.toDoubleOrNull()
    open val frozenAmount: Double? get() = orderInfo.quantityTraded.toDoubleOrNull()
    /**
     * Matches actionName by equality against each describeActionType() result. A null or unmatched
     * name falls through to -1.
     */
    open val colorResId: Int
        get() =
            when (orderInfo.actionName) {
                StockEnum.ActionType.ActionType_RZRQ_DBPMR.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_RZMR.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_MQHQ.describeActionType(),
                -> R.color.hxui_common_color_transform_red
                StockEnum.ActionType.ActionType_RZRQ_DBPMC.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_RQMC.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_MQHK.describeActionType(),
                -> R.color.hxui_common_color_transform_blue
                else -> -1
            }
    /**
     * Uses the same two groups of three action types as colorResId: the red group gets the buy
     * icon and the blue group gets the sell icon. Both lists must change together. Any other
     * action gets 0.
     */
    open val iconResId: Int
        get() =
            when (orderInfo.actionName) {
                StockEnum.ActionType.ActionType_RZRQ_DBPMR.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_RZMR.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_MQHQ.describeActionType(),
                -> R.drawable.hx_wt_margin_transaction_icon_opt_buy
                StockEnum.ActionType.ActionType_RZRQ_DBPMC.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_RQMC.describeActionType(),
                StockEnum.ActionType.ActionType_RZRQ_MQHK.describeActionType(),
                -> R.drawable.hx_wt_margin_transaction_icon_opt_sell
                else -> 0
            }
    open val orderType: String get() = orderInfo.statusName

    open val priceText: String get() = orderInfo.symbolName
    open val statusText: String get() = orderInfo.tradeName

    /**
     * Each title is resolved through Utils.getContext() on every access and never cached, so it
     * follows the current resources. WrapperOrderInfoTableConvertorFactory reads all ten once, in
     * its init block.
     */
    companion object {
        @JvmStatic
        val orderHeaderName0: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_0)
        @JvmStatic
        val orderHeaderName1: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_1)
        @JvmStatic
        val orderHeaderName2: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_2)
        @JvmStatic
        val orderHeaderName3: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_3)
        @JvmStatic
        val orderHeaderName4: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_4)
        @JvmStatic
        val orderHeaderName5: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_5)
        @JvmStatic
        val orderHeaderName6: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_6)
        @JvmStatic
        val orderHeaderName7: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_7)
        @JvmStatic
        val orderHeaderName8: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_8)
        @JvmStatic
        val orderHeaderName9: String
            get() =
                Utils.getContext().getString(R.string.hx_wt_margin_transaction_today_order_info_head_name_cell_id_9)
    }
}
