/*
 * Adapts a historical order record to the WrapperOrderInfo properties by mapping each overridden
 * property onto an OrderInfo field, and supplies ten header labels read from string resources.
 * Every property here is a getter, so each value is computed again from orderInfo on every access
 * and reflects that object's state at that moment.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 从历史委托的orderInfo中wrapper信息，并给出具体字段的名称
 *
 */
class WrapperHistoryOrderInfo(orderInfo: OrderInfo) : WrapperOrderInfo(orderInfo) {

    companion object {
        @JvmStatic
        val orderHeaderName0: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_0)

        @JvmStatic
        val orderHeaderName1: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_1)

        @JvmStatic
        val orderHeaderName2: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_2)

        @JvmStatic
        val orderHeaderName3: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_3)

        @JvmStatic
        val orderHeaderName4: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_4)

        @JvmStatic
        val orderHeaderName5: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_5)

        @JvmStatic
        val orderHeaderName6: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_6)

        @JvmStatic
        val orderHeaderName7: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_7)

        @JvmStatic
        val orderHeaderName8: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_8)

        @JvmStatic
        val orderHeaderName9: String
            get() = Utils.e()
                .getString(R.string.hx_wt_margin_transaction_history_order_info_head_name_cell_id_9)

    }

    /**
     * Joins the date and time with one space, so "D" and "T" give "D T"; an empty part still
     * leaves the space in place.
     */
    override val dateTime: String
        get() = orderInfo.insertDate + " " + orderInfo.insertTime
    /**
     * A null note becomes an empty string, so this never returns null.
     */
    override val remark: String
        get() = orderInfo.note ?: ""
    override val amount: Double?
        get() = orderInfo.price.toDoubleOrNull()
    override val filledAmount: Double?
        get() = orderInfo.quantity.toDoubleOrNull()
    override val frozenAmount: Double?
        get() = orderInfo.quantityTraded.toDoubleOrNull()
    override val colorResId: Int
        get() = super.colorResId
    override val iconResId: Int
        get() = super.iconResId
    override val orderType: String
        get() = orderInfo.statusName
    override val priceText: String
        get() = orderInfo.symbolName
    override val statusText: String
        get() = orderInfo.tradeName
    override val price: Double?
        get() = orderInfo.avgPrice.toDoubleOrNull()
    override val time: String
        get() = orderInfo.insertTime

}
