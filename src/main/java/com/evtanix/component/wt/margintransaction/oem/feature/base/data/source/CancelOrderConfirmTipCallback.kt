/*
 * Turns the reply to a cancel-order check into the rows of a confirmation dialog, or into an
 * error, and hands either to a suspended coroutine through the continuation given at construction.
 * The instance is itself a function of StuffBaseStruct, so a caller can pass it as the reply
 * handler. The order info passed with it supplies the quantity shown, which is not read from the
 * reply.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.Result.Param
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter.Item
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 检查是否需要二次确认接收器
 */
internal class CancelOrderConfirmTipCallback(
    private val continuation: CancellableContinuation<Result<ArrayList<Item>>>,
    private val orderInfo: OrderInfo
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffCtrlStruct -> {
                // Each field is read by control id, trimmed and turned into a string, and a
                // missing control gives an empty string rather than null, so every row below has a
                // value.
                val action = struct.getCtrlContent(2109)?.trim()?.toString().orEmpty()
                val name = struct.getCtrlContent(2103)?.trim()?.toString().orEmpty()
                val code = struct.getCtrlContent(2102)?.trim()?.toString().orEmpty()
                val price = struct.getCtrlContent(2122)?.trim()?.toString().orEmpty()
                val type = struct.getCtrlContent(2111)?.trim()?.toString().orEmpty()
                val notify = struct.getCtrlContent(2217)?.trim()?.toString().orEmpty()

                val itemList = ArrayList<Item>()
                itemList.add(Item("操作", action, matchParent = true))
                itemList.add(Item("名称", name, matchParent = true))
                itemList.add(Item("代码", code, matchParent = true))
                //委托单中的数量
                itemList.add(Item("数量", orderInfo.quantityLeft, valueTextColorRes = R.color.hxui_common_color_transform_yellow, matchParent = true))
                itemList.add(Item("价格", price, valueTextColorRes = R.color.hxui_common_color_transform_yellow, matchParent = true))
                // An empty row followed by the notice text separates the order details from the
                // notice in the dialog.
                itemList.add(Item("", matchParent = true))
                itemList.add(Item(notify, matchParent = true))

                // 返回二次确认信息
                continuation.resume(Result.success(data = itemList))
            }

            is StuffTextStruct -> {
                when (struct.id) {
                    // For these two ids the error keeps the reply id and content and also carries
                    // the reply caption under key_withdrawal_confirm_title in the extra params, so
                    // the caller can use it as a dialog title. Any other id gives an error with
                    // the content only.
                    3024, 3008 -> {
                        continuation.resume(
                            Result.error(
                                struct.id, struct.content, extendParam = Param().apply {
                                    putString("key_withdrawal_confirm_title", struct.caption)
                                }
                            )
                        )

                    }
                    else -> {
                        // 返回服务错误提示
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                }
            }
            else -> {}
        }
    }
}
