/*
 * Carries the outcome of a pre-cancel request for one booking order. The createWithItems helper
 * sets isSuccess to true and defaults code to 0, while createFailure sets isSuccess to false,
 * defaults code to -1 and leaves items empty.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import com.evtanix.android.dialogmanager.custom.Item

/**
 * isSuccess and code are separate fields, and the constructor does not check that they agree;
 * message defaults to empty.
 */
class PreCancelOrderRsp(
    //撤单委托数据
    val cancelOrderInfoBean: AbsBookingOrderInfoBean,
    // 预撤单是否成功
    val isSuccess: Boolean,
    //接口返回的数据
    val caption: String,
    val code: Int = 0,
    val message: String = "",
    val items: List<Item>,
) {

    companion object {
        /**
         * 创建一个包含返回数据的预撤单响应
         */
        fun Companion.createWithItems(
            cancelOrderInfoBean: AbsBookingOrderInfoBean,
            code: Int = 0,
            caption: String,
            items: List<Item>,
            message: String = "",
        ) = PreCancelOrderRsp(
            cancelOrderInfoBean = cancelOrderInfoBean,
            isSuccess = true,
            code = code,
            caption = caption,
            message = message,
            items = items
        )

        /**
         * 创建一个失败的预撤单响应
         */
        fun Companion.createFailure(
            cancelOrderInfoBean: AbsBookingOrderInfoBean,
            caption: String,
            code: Int = -1,
            message: String,
        ) = PreCancelOrderRsp(
            cancelOrderInfoBean = cancelOrderInfoBean,
            isSuccess = false,
            code = code,
            caption = caption,
            message = message,
            items = emptyList()
        )
    }
}
