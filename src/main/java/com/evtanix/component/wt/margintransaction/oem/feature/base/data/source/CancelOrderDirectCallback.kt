/*
 * Reads the reply to a direct cancel request and resumes the waiting coroutine with the message to
 * show.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter.Item
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 直接撤单接收器
 */
internal class CancelOrderDirectCallback(
    private val continuation: CancellableContinuation<Result<ArrayList<Item>>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        // A reply that is not a text struct resumes with a fixed error message instead of being
        // ignored.
        when (struct) {
            is StuffTextStruct -> {
                when (struct.id) {
                    // Only text id 3009 is an error. Every other text reply counts as success, and
                    // its content, or an empty string when null, becomes the single dialog row.
                    3009 -> {
                        continuation.resume(Result.error(errorMessage = struct.content))
                    }
                    else ->{ // 提交成功
                        val itemList = ArrayList<Item>()
                        itemList.add(Item(struct.content ?: "", matchParent = true))
                        continuation.resume(Result.success(data = itemList))
                    }
                }
            }

            else -> {
                //返回错误提示
                continuation.resume(Result.error(errorMessage = "未知错误"))
            }
        }
    }
}
